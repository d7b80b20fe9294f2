/*
 * Success callback of a Play services Task that yields raw image bytes: the bytes are decoded into
 * a Bitmap, which is then set on the image view given at construction.
 */
package listeners;

import android.graphics.BitmapFactory;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.torvevio.activities.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A downloaded image for the dashboard (kind 1: the new app's logo): decoded into the view.
 */
public final class ImageDownloadListener implements OnSuccessListener<byte[]> {
    public final MainActivity activity;
    public final int kind;
    public final AppCompatImageView imageView;

    public ImageDownloadListener(MainActivity activity, int kind, AppCompatImageView imageView) {
        this.activity = activity;
        this.kind = kind;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        // The whole array is decoded; bytes that are not a readable image make decodeByteArray
        // return null, which leaves the view without a bitmap.
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
