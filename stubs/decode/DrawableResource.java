// Stands in for a library internal merged into the app (Glide AnimatedImageDecoder drawable resource); reached by no job.
package decode;

public class DrawableResource {
    public DrawableResource(int kind, android.graphics.drawable.AnimatedImageDrawable drawable) {
    }
}
