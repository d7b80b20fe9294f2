// Stands in for a library internal merged into the app (Glide ByteArrayLoader.Converter); reached by no job.
package modelloaders;

public interface BytesConverter {
    Class getDataClass();

    Object convert(byte[] bytes);
}
