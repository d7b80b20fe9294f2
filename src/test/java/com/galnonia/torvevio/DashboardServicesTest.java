package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnonia.torvevio.activities.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import androidx.appcompat.widget.AppCompatImageView;

import app.actions.ConsentResultListener;
import app.actions.MainExitDialogClickListener;
import app.actions.SettingsDialogClickListener;
import app.config.RemoteConfigCallback;
import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Prefs;
import app.quotes.Utils;
import app.listeners.RateNowClickListener;
import app.rating.DashboardRatingListener;

@RunWith(RobolectricTestRunner.class)
public class DashboardServicesTest {

    private MainActivity activity;
    private Prefs prefs;

    @Before
    public void setUp() throws Exception {
        // The quote database is in place, as after the first run's download.
        RuntimeEnvironment.getApplication().getDatabasePath("wis.db").getParentFile().mkdirs();
        assertTrue(BackgroundUtils.restoreDatabase(RuntimeEnvironment.getApplication(),
                Files.readAllBytes(new File("stubs/content/storage/db/db.zip").toPath())));
        Prefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("KEY_IS_DB_READY", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = Prefs.getInstance(activity);
        activity.prefs = prefs;
    }

    @After
    public void tearDown() {
        System.clearProperty("torvevio.content");
    }

    /** What MainActivityTask2 kind 0 does: fetch and activate, then RemoteConfigCallback type 2. */
    private void applyRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new RemoteConfigCallback(activity, 2, remoteConfig));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remoteConfigReachesTheAdCodeTheDashboardAndThePrefs() {
        prefs.putString("KEY_PICTURE_QUOTE_SET", "quotes");
        applyRemoteConfig();
        assertTrue(AppState.adsAllowed);
        assertEquals(8, AppState.actionThreshold);
        assertEquals("sample.quotes", AppState.instagramHandle);
        assertTrue(activity.ratingEnabled);
        assertTrue(BackgroundUtils.ratingEnabled);
        assertTrue(activity.adsInitialized);
        assertEquals(20, activity.imageQuotesLoadLimit);
        // Apps above CONTENT_RATING (12) and the app itself are left out of the leaderboard list.
        assertEquals(1, AppState.bannerItems.length());
        assertEquals("com.example.sample.notes", AppState.bannerItems.optJSONObject(0).optString("package"));
        assertEquals((int) (activity.getResources().getDisplayMetrics().densityDpi / 160f * 60), AppState.bannerHeightPx);
        assertEquals("Success", MainActivity.categoryTags[2]);
        assertEquals("19:00", prefs.getString("KEY_PENDING_TEXT_NOT_TIME", ""));
        // A picture set other than the last one is picked.
        assertEquals("quotes2", prefs.getString("KEY_PICTURE_QUOTE_SET", ""));
        // The exit dialog is enabled but not shown at once.
        assertTrue(AppState.exitDialogEnabled);
        assertFalse(AppState.showExitDialog);
    }

    @Test
    public void adsOffRemovesTheBannerAndEmptyValuesKeepTheDefaults() throws Exception {
        File dir = Files.createTempDirectory("rc").toFile();
        Files.write(new File(dir, "remoteconfig.json").toPath(),
                "{\"ADMOB_ENABLED\":false,\"INSTA_PAGE\":\"\",\"PENDING_TEXT_NOT_TIME\":\"\"}".getBytes());
        System.setProperty("torvevio.content", dir.getPath());
        AppState.instagramHandle = "kept";
        prefs.putString("KEY_PENDING_TEXT_NOT_TIME", "07:00");
        FrameLayout container = new FrameLayout(activity);
        AdView banner = new AdView(activity);
        container.addView(banner);
        activity.adContainer = container;
        activity.adView = banner;
        applyRemoteConfig();
        assertFalse(AppState.adsAllowed);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, container.getChildCount());
        assertNull(activity.adContainer);
        assertFalse(prefs.getBoolean("KEY_AD_ENABLED"));
        assertEquals("kept", AppState.instagramHandle);
        assertEquals("07:00", prefs.getString("KEY_PENDING_TEXT_NOT_TIME", ""));
    }

    private Dialog rateDialog(float stars) {
        Utils.showRateDialog(activity, prefs, null, activity.analytics);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rate_stars)).setRating(stars);
        return dialog;
    }

    @Test
    public void aHighRatingOpensTheStoreAndMarksTheAppRated() {
        prefs.putBoolean("KEY_APP_RATING", false);
        Dialog dialog = rateDialog(5f);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rate_thank_you_layout).getVisibility());
        assertEquals("Thank you!", ((TextView) dialog.findViewById(R.id.rate_thank_you_title)).getText().toString());
        dialog.findViewById(R.id.rate_submit).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.galnonia.torvevio", store.getDataString());
        assertTrue(prefs.getBoolean("KEY_APP_RATING"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRatingOfThreeOrLessAsksForAReviewAndLaterCloses() {
        prefs.putBoolean("KEY_APP_RATING", false);
        Dialog dialog = rateDialog(3f);
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_thank_you_layout).getVisibility());
        dialog.findViewById(R.id.rate_submit).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs.getBoolean("KEY_APP_RATING"));
        assertTrue(((TextView) dialog.findViewById(R.id.rate_title)).getText().toString().startsWith("Sorry"));
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_feedback_layout).getVisibility());
        dialog.findViewById(R.id.rate_later).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateCardStoreAboveThreeStarsElseFeedbackMail() {
        float[] rating = {5f};
        AppCompatImageView emoji = new AppCompatImageView(activity);
        com.fuzzproductions.ratingbar.RatingBar stars = new com.fuzzproductions.ratingbar.RatingBar(activity);
        stars.setOnRatingBarChangeListener(new DashboardRatingListener(activity, rating, emoji, null));
        View rateNow = new View(activity);
        rateNow.setOnClickListener(new RateNowClickListener(activity, 1, rating));
        stars.setRating(2f);
        assertEquals(2f, rating[0], 0f);
        rateNow.performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        stars.setRating(4f);
        rateNow.performClick();
        assertEquals("market://details?id=com.galnonia.torvevio", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.getBoolean("KEY_APP_RATING"));
    }

    @Test
    public void consentLetsAdsLoad() {
        AppState.canRequestAds = false;
        activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        new ConsentResultListener(activity).onConsentResult(null);
        assertTrue(prefs.getBoolean("KEY_CAN_REQUEST_ADS"));
        assertTrue(AppState.canRequestAds);
        assertTrue(AppState.sdkInitialized);
    }

    @Test
    public void exitBannerInstallOpensTheStoreAndExitCloses() {
        activity.bannerUrl = "com.example.sample.notes";
        Dialog dialog = new Dialog(activity);
        dialog.show();
        new MainExitDialogClickListener(activity, dialog, 3).onClick(null);
        assertFalse(dialog.isShowing());
        assertTrue(activity.exitBannerShown);
        assertEquals("market://details?id=com.example.sample.notes", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());
        new MainExitDialogClickListener(activity, new Dialog(activity), 5).onClick(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsAlertOpensTheAppSettingsOrCancels() {
        Dialog dialog = new Dialog(activity);
        new SettingsDialogClickListener(activity, 1).onClick(dialog, 0);
        assertFalse(activity.openedSettings);
        assertNull(shadowOf(activity).getNextStartedActivity());
        new SettingsDialogClickListener(activity, 0).onClick(dialog, 0);
        assertTrue(activity.openedSettings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
