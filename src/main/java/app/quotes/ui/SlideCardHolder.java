/*
 * Holds the title, description and image views of one onboarding slide card, looked up once when
 * the holder is created so that CardAdapter's bind can fill them.
 */
package app.quotes.ui;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textview.MaterialTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.R;

public final class SlideCardHolder extends RecyclerView.ViewHolder {

    public final MaterialTextView titleView;
    public final MaterialTextView descriptionView;
    public final ImageView imageView;

    public SlideCardHolder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.titleTxt);
        this.descriptionView = itemView.findViewById(R.id.descriptionTxt);
        this.imageView = itemView.findViewById(R.id.imageImgVw);
    }
}
