package app.torvevio.core;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailActivity;

/**
 * Result of the background crop started by DetailActivity (kind 18, the only kind): a cropped
 * image becomes the quote background.
 */
public final class CropResultCallback implements ActivityResultCallback<CropImageView.CropResult> {
    public final int kind;
    public final DetailActivity activity;

    public CropResultCallback(int kind, DetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(CropImageView.CropResult result) {
        // An unsuccessful crop leaves the current background as it is.
        if (result.isSuccessful()) {
            // If the cropped content cannot be loaded, the error drawable takes its place.
            Glide.with(activity).load(result.getUriContent()).error(R.drawable.cell_placeholder).into(activity.backgroundImage);
        }
    }
}
