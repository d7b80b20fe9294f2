/*
 * Runs a one-time onboarding slideshow of four slides with dot indicators and a next button, then
 * hands off to SplashScreenActivity. onCreate first applies the saved theme. It then forwards
 * straight to the splash activity when onboarding is already finished or the launch count is above
 * 10; otherwise it builds the adapter, the dots and the listeners. updateIndicators marks the
 * current dot and relabels the button. finishOnboarding stores the done flag, so later starts skip
 * the slides.
 */
package com.galnonia.torvevio.activities;

import listeners.IntroPageChangeCallback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import listeners.IntroNextClickListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.OnboardingSlide;

import app.quotes.ui.CardAdapter;

import app.quotes.Prefs;
import app.quotes.Utils;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {

    public Prefs prefs = null;
    public ViewPager2 viewPager = null;
    public LinearLayout indicatorLayout = null;
    public MaterialButton nextButton = null;
    public CardAdapter slidesAdapter;
    public boolean onboardingDone = false;
    public FirebaseAnalytics analytics;
    public static final int DEFAULT_INDEX = 0;
    public final String tag = getClass().getSimpleName();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed before super.onCreate; the library picks its helper by
        // API level, split at Android 12 (S).
        SplashScreen.installSplashScreen(this);
        // The theme stored in Settings, as SettingsFragment applies it, is the theme of this start.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.key_theme_preference), getString(R.string.theme_default));
        // Light maps to night mode off, dark maps to night mode on, and any other stored value
        // maps to following the system.
        AppCompatDelegate.setDefaultNightMode(theme.equals(getString(R.string.theme_light)) ? AppCompatDelegate.MODE_NIGHT_NO : theme.equals(getString(R.string.theme_dark)) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            prefs = Prefs.getInstance(this);
            onboardingDone = prefs.getBoolean("KEY_APP_ONBOARDING");
            int launchCount = prefs.getInt("KEY_APP_LAUNCH_COUNT", 0);
            // For example, a stored count of 11 skips the slides even if onboarding never
            // finished, while a count of 10 still shows them.
            if (launchCount > 10 || onboardingDone) {
                startActivity(new Intent(this, SplashScreenActivity.class));
                finish();
                return;
            }
            // Must run first, since the pager, addIndicatorDots and updateIndicators all read
            // slidesAdapter.
            buildSlides();
            viewPager = findViewById(R.id.slideViewPager);
            viewPager.setAdapter(slidesAdapter);
            indicatorLayout = findViewById(R.id.indicatorLayout);
            nextButton = findViewById(R.id.nextButton);
            addIndicatorDots();
            // The first slide starts selected, so dot 0 is highlighted and the button reads Next.
            updateIndicators(DEFAULT_INDEX);
            /* page change callbacks of the ViewPager2 */
            viewPager.registerOnPageChangeCallback(new IntroPageChangeCallback(this, 1));
            nextButton.setOnClickListener(new IntroNextClickListener(4, this));
            analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            startActivity(new Intent(this, SplashScreenActivity.class));
            Utils.logException(e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public final void finishOnboarding() {
        try {
            // The flag is written before leaving, so the next onCreate forwards directly to the
            // splash activity.
            prefs.putBoolean("KEY_APP_ONBOARDING", true);
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    /**
     * Every dot is redrawn on each call, and only the one at position gets the selected drawable.
     */
    public final void updateIndicators(int position) {
        try {
            final int childCount = indicatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                Drawable drawable;
                if (i == position) {
                    drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_indicator_selected);
                } else {
                    drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_indicator_default);
                }
                imageView.setImageDrawable(drawable);
            }
            // With four slides the last index is 3, so reaching it relabels the button Start; any
            // other index gives Next.
            if (position == (slidesAdapter.getItemCount() - 1)) {
                nextButton.setText("Start");
            } else {
                nextButton.setText("Next");
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Onboarding finishes for every permission result, before the request code is checked.
        // Only code 111 is logged, as allowed or not allowed by its first grant result; an empty
        // result counts as not allowed.
        finishOnboarding();
        switch (requestCode) {
            case 111: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.logEvent(analytics,tag, "INTRO_SCREEN_PERMISSION","ALLOWED");
                } else {
                    Utils.logEvent(analytics, tag, "INTRO_SCREEN_PERMISSION", "NOT ALLOWED");
                }
            }
        }
    }

    public final void addIndicatorDots() {
        try {
            // One dot is added per adapter item, in slide order, so dot i matches page i and
            // updateIndicators can address it by index.
            final int slidesCount = slidesAdapter.getItemCount();
            final ImageView[] indicators = new ImageView[slidesCount];
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // One LayoutParams object is shared by all dots. The margins are 8 pixels left and
            // right, since setMargins takes pixels.
            params.setMargins(8, 0, 8, 0);
            for (int i = 0; i < slidesCount; i++) {
                indicators[i] = new ImageView(getApplicationContext());
                indicators[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_indicator_default));
                indicators[i].setLayoutParams(params);
                indicatorLayout.addView(indicators[i]);
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    public final void buildSlides() {
        try {
            ArrayList<OnboardingSlide> slides = new ArrayList<>();
            Resources res = getResources();
            /* 1st slide */
            OnboardingSlide slideOne = new OnboardingSlide();
            slideOne.setTitle(res.getString(R.string.intro_title_two));
            slideOne.setDescription(res.getString(R.string.intro_description_three));
            slideOne.setImage(R.drawable.ic_onboarding_slide_three);
            /* 2nd slide */
            OnboardingSlide slideTwo = new OnboardingSlide();
            slideTwo.setTitle(res.getString(R.string.intro_title_three));
            slideTwo.setDescription(res.getString(R.string.intro_description_four));
            slideTwo.setImage(R.drawable.ic_onboarding_last_slide);
            /* 3rd slide */
            OnboardingSlide slideThree = new OnboardingSlide();
            slideThree.setTitle(res.getString(R.string.intro_title_four));
            slideThree.setDescription(res.getString(R.string.intro_description_two));
            slideThree.setImage(R.drawable.ic_onboarding_slide_one);
            /* 4th slide */
            OnboardingSlide slideFour = new OnboardingSlide();
            slideFour.setTitle(res.getString(R.string.intro_title_five));
            slideFour.setImage(R.drawable.ic_onboarding_slide_four);
            slideFour.setDescription(res.getString(R.string.intro_description_five));

            // The order of adding is the order the pages show, and the number of slides sets the
            // number of indicator dots.
            slides.add(slideOne);
            slides.add(slideTwo);
            slides.add(slideThree);
            slides.add(slideFour);
            slidesAdapter = new CardAdapter(this, slides);
        } catch (Exception e) {
            Utils.logException(e);
        }
    }
}
