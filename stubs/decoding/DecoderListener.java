// Stands in for a library internal merged into the app (Glide ImageDecoder header listener); reached by no job.
package decoding;

import android.graphics.ImageDecoder;

public class DecoderListener implements ImageDecoder.OnHeaderDecodedListener {
    public DecoderListener(int width, int height, load.Options options) {
    }

    /**
     * Leaves the decoder untouched, unlike Glide, which sets target size.
     */
    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    }
}
