/*
 * Fallback for a failed Play services Task: when the image load fails, the held view is given the
 * default banner drawable instead of staying empty.
 */
package app.actions;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.tasks.OnFailureListener;

import com.galnonia.torvevio.R;

public final class ImageLoadFailureListener implements OnFailureListener {

    public final AppCompatImageView imageView;

    public ImageLoadFailureListener(AppCompatImageView v) {
        this.imageView = v;
    }

    @Override
    public final void onFailure(Exception e) {
        imageView.setImageResource(R.drawable.default_banner_bg);
    }
}
