/*
 * Loading indicator of three round dots that bounce up and down one after another. The constructor
 * builds the dots in the color of the XML background. The first layout sizes them and starts one
 * endlessly reversing animator per dot, and detaching from the window stops those animators. Dot
 * size and travel depend on the laid-out width and height, so that setup waits for onLayout
 * instead of running in the constructor.
 */
package com.ixlevia.components.widget;

import android.annotation.SuppressLint;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ViewLoadingDotsBounce extends LinearLayout {

    public final Context ctx;
    public final ImageView[] dots;
    public boolean initialized = false;
    /**
     * Null until the first layout; holds one animator per dot, in the same order as dots.
     */
    public ObjectAnimator[] animators;

    public ViewLoadingDotsBounce(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        GradientDrawable gradientDrawable = new GradientDrawable();
        this.ctx = context;
        setOrientation(0);
        setGravity(17);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // The super constructor has already applied the XML attributes, so the background read
        // here is the one from the layout. A ColorDrawable supplies the dot color, and any other
        // or missing background falls back to a fixed color. The view itself is then made
        // transparent.
        Drawable background = getBackground();
        int color = background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : -7829368;
        setBackgroundColor(Color.TRANSPARENT);
        removeAllViews();
        this.dots = new ImageView[3];
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(color);
        gradientDrawable.setSize(200, 200);
        // One params object with zero width and weight 1 is shared by the three cells, so each
        // cell takes a third of the width and centers its dot. The single oval drawable is
        // likewise shared by all three dots.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
        layoutParams.weight = 1.0f;
        LinearLayout[] linearLayoutArr = new LinearLayout[3];
        for (int i = 0; i < 3; i++) {
            linearLayoutArr[i] = new LinearLayout(this.ctx);
            linearLayoutArr[i].setGravity(17);
            linearLayoutArr[i].setLayoutParams(layoutParams);
            this.dots[i] = new ImageView(this.ctx);
            this.dots[i].setBackgroundDrawable(gradientDrawable);
            linearLayoutArr[i].addView(this.dots[i]);
            addView(linearLayoutArr[i]);
        }
    }


    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!this.initialized) {
            this.initialized = true;
            int i5 = 0;
            // Dots are square at a fifth of the width. For example, 300 px wide gives 60 px dots,
            // each in a 100 px cell.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getWidth() / 5, getWidth() / 5);
            for (int i6 = 0; i6 < 3; i6++) {
                ImageView imageView = this.dots[i6];
                if (imageView != null) {
                    imageView.setLayoutParams(layoutParams);
                }
            }
            this.animators = new ObjectAnimator[3];
            while (true) {
                if (i5 < 3) {
                    ImageView imageView2 = this.dots[i5];
                    if (imageView2 != null) {
                        // Each dot starts at +height/6. Its animator, given only an end value,
                        // runs from that current offset to -height/6. A height of 120 moves a dot
                        // from +20 to -20 px.
                        imageView2.setTranslationY((float) (getHeight() / 6));
                    }
                    this.animators[i5] = ObjectAnimator.ofPropertyValuesHolder(
                            this.dots[i5], PropertyValuesHolder.ofFloat(View.TRANSLATION_X, new float[]{0.0f}),
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, new float[]{(float) (-(getHeight() / 6))})
                    );
                    // Repeat count -1 repeats forever and mode 2 reverses each pass, so a dot
                    // rises for 500 ms and falls for 500 ms. Start delays of 0, 166 and 332 ms
                    // stagger the dots by about a third of a pass.
                    this.animators[i5].setRepeatCount(-1);
                    this.animators[i5].setRepeatMode(2);
                    this.animators[i5].setDuration(500);
                    this.animators[i5].setStartDelay(i5 * 166);
                    this.animators[i5].start();
                    i5++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < 3; i++) {
            ObjectAnimator[] objectAnimatorArr = this.animators;
            // The animators are null if the view was detached before its first layout. Started
            // animators are stopped, including those still waiting out their start delay.
            if (objectAnimatorArr != null && objectAnimatorArr[i] != null && objectAnimatorArr[i].isStarted()) {
                this.animators[i].removeAllListeners();
                this.animators[i].end();
                this.animators[i].cancel();
            }
        }
    }

}
