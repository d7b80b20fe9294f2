/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor. Mode 0 shows onboarding
 * slides whose image drifts upward after binding, and mode 1 shows 33 background images read from
 * the app's assets. The untyped items field holds the slide list only in mode 0, so each method
 * switches on mode before touching it.
 */
package app.quotes.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.OnboardingSlide;

import java.util.ArrayList;
import java.util.List;

import text.Strings;

public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Typed Object, so each use casts it to a List of OnboardingSlide; only mode 0 sets it.
     */
    public Object items;
    public OnTagClickListener itemClickListener;
    public final int mode;

    // MODE 0 CONSTRUCTOR
    public CardAdapter(Context context, ArrayList<OnboardingSlide> cards)  {
        mode = 0;
        this.items = cards;
        this.context = context;
    }

    // MODE 1 CONSTRUCTOR
    public CardAdapter(Context context)  {
        mode = 1;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode alone picks the holder; viewType is ignored.
        switch (mode) {
            case 0 : return new SlideCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_card, parent, false));

            default :
                View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_background, parent, false);
                return new BackgroundHolder(this, cellView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (mode) {
            case 0 :
                OnboardingSlide card = ((List<OnboardingSlide>)items).get(position);
                String title = card.getTitle();

                SlideCardHolder cardHolder = (SlideCardHolder) holder;

                cardHolder.titleView.setText(title);
                cardHolder.descriptionView.setText(card.getDescription());
                int image = card.getImage();
                ImageView imageView = cardHolder.imageView;
                imageView.setImageResource(image);
                ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(imageView);
                // translationY sets an absolute target of -50, so rebinding a holder whose image
                // already moved restarts the animation but leaves the image in place. It begins
                // 600 ms after the bind, runs 1000 ms and slows toward the end.
                viewAnimator.translationY(-50F);
                viewAnimator.setStartDelay(600);
                viewAnimator.setDuration(1000);
                viewAnimator.setInterpolator(new android.view.animation.DecelerateInterpolator(1.2f));
                viewAnimator.start();
                break;

            default :
                // The asset name is built from the position through Strings.concat, so positions 0
                // through 32 each load their own file; NONE keeps these local files out of Glide's
                // disk cache.
                Glide.with(context).load(Uri.parse("file:///android_asset/backgrounds/" + Strings.concat("bg", position) + ".jpg"))
                        .placeholder(2131230872)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(((BackgroundHolder) holder).iconView);

                android.view.animation.Animation myAnim = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.bounce_1);

                ((BackgroundHolder) holder).iconView.startAnimation(myAnim);
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            case 0 : return ((List<OnboardingSlide>)items).size();
            default : {
                // Mode 1 always reports 33 rows, one per background position.
                return 33;
            }
        }
    }
}
