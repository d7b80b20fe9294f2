package app.quotes.ui;

import O.V_2;
import O.g0_2;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.W9;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.OnboardingSlide;

import java.util.ArrayList;
import java.util.List;

import o0.h0_2;
import app.quotes.BackgroundUtils;
import text.Strings;

/**
 * Adapter with two modes. Mode 0 shows onboarding cards, and mode 1 shows a grid of background
 * thumbnails. In mode 1 items stays null.
 */
public final class CardAdapter extends o0.F_2 {
    public final Context context;
    public Object items;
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
    public h0_2 g(RecyclerView parent, int viewType) {
        switch (mode) {
            case 0 : return new QuoteCardHolder(W9.n(parent, R.layout.item_slide_card, parent, false));

            default :
                View cellView = W9.n(parent, R.layout.cell_background, parent, false);
                return new ActionHolder(this, cellView);
        }
    }

    @Override
    public void f(h0_2 holder, int position) {

        switch (mode) {
            case 0 :
                OnboardingSlide card = ((List<OnboardingSlide>)items).get(position);
                String title = card.getTitle();

                QuoteCardHolder quoteCardHolder = (QuoteCardHolder) holder;

                quoteCardHolder.titleView.setText(title);
                quoteCardHolder.descriptionView.setText(card.getDescription());
                int image = card.getImage();
                ImageView imageView = quoteCardHolder.imageView;
                imageView.setImageResource(image);
                // The image rises 50 px and fades over 1000 ms after a 600 ms delay.
                g0_2 viewAnimator = V_2.a(imageView);
                viewAnimator.h(-50F);
                viewAnimator.f(600);
                viewAnimator.c(1000);
                viewAnimator.d(new android.view.animation.DecelerateInterpolator(1.2f));
                viewAnimator.g();
                break;

            default :
                // Position maps to an asset name. For example, position 3 loads
                // backgrounds/bg3.jpg if concat joins its arguments directly.
                com.bumptech.glide.b_2.f(context).q(Uri.parse("file:///android_asset/backgrounds/" + Strings.concat("bg", position) + ".jpg"))
                        .i(2131230872)
                        .y()
                        .f(k1.q_2.b)
                        .M(((ActionHolder) holder).iconView);

                // Each bound cell starts the bounce animation again, including recycled ones.
                android.view.animation.Animation myAnim = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.bounce_1);

                ((ActionHolder) holder).iconView.startAnimation(myAnim);
        }
    }

    @Override
    public int a() {
        switch (mode) {
            case 0 : return ((List<OnboardingSlide>)items).size();
            default : {
                int background = BackgroundUtils.currentBackground;
                // Mode 1 always reports 33 cells, so assets bg0 through bg32 are expected to
                // exist.
                return 33;
            }
        }
    }
}
