package app.quotes;

// Callback interface for async byte array retrieval operation
public interface ByteCallback {
    /**
     * Receives the downloaded bytes, or null when the download failed.
     */
    void onBytesReady(byte[] bytes);
}
