/*
 * Exercises the dashboard's links to outside services and flows: Firebase Remote Config, Google
 * Mobile Ads banners and native ads, UMP consent, the rating dialog and card, the notification
 * permission, the exit dialog, the settings alert and the timed button animations. setUp builds
 * MainActivity. Each test then calls the listeners, tasks and callbacks the dashboard uses, and
 * checks AppState statics, activity fields, Prefs and started intents. The remote-config tests
 * read a remoteconfig.json, and some point the torvevio.content system property at a temp copy.
 * tearDown clears that property and AppState.showExitDialog so neither leaks into later tests.
 * Delayed behaviour is reached by advancing the main looper by set durations.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.NotificationListActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import androidx.appcompat.widget.AppCompatImageView;

import app.actions.ConsentResultListener;
import app.actions.MainActivityTask;
import app.actions.MainExitDialogClickListener;
import app.actions.NativeAdLoadedListener;
import app.actions.SettingsDialogClickListener;
import app.config.RemoteConfigCallback;
import app.quotes.AppState;
import app.quotes.BackgroundUtils;
import app.quotes.Prefs;
import app.quotes.Utils;
import app.listeners.RateNowClickListener;
import app.rating.DashboardRatingListener;
import server.ContentServer;

/**
 * A fresh activity and the database are set up before every test; several AppState statics written
 * here are not reset, so asserts rely only on values each test sets or the sample config gives.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardServicesTest {

    private MainActivity activity;
    private Prefs prefs;

    @Before
    public void setUp() throws Exception {
        // The database has to be in place before the activity's setup runs.
        DashboardTest.databaseInPlace();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = Prefs.getInstance(activity);
        // The activity is pointed at the same Prefs object the test reads, so writes on either
        // side are seen by the other.
        activity.prefs = prefs;
    }

    @After
    public void tearDown() {
        System.clearProperty("torvevio.content");
        AppState.showExitDialog = false;
    }

    /** What MainStartupTask kind 0 does: fetch and activate, then RemoteConfigCallback type 2. */
    private void applyRemoteConfig() {
        // fetchAndActivate completes asynchronously; idling the main looper delivers its
        // completion to the callback before the caller asserts.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new RemoteConfigCallback(activity, 2, remoteConfig));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remoteConfigReachesTheAdCodeTheDashboardAndThePrefs() {
        // Seeds the current picture set so the callback has a set to move away from.
        prefs.putString("KEY_PICTURE_QUOTE_SET", "quotes");
        applyRemoteConfig();
        // The callback fans values out to AppState statics, fields on the activity,
        // BackgroundUtils and Prefs; these expected values follow the sample remote config.
        assertTrue(AppState.adsAllowed);
        assertEquals(8, AppState.actionThreshold);
        assertTrue(AppState.nativeArticlesAdsEnabled && AppState.nativeAdsDetailArticle && AppState.nativeAdsDashboard);
        assertEquals("sample.quotes", AppState.instagramHandle);
        assertTrue(activity.ratingEnabled);
        assertTrue(BackgroundUtils.ratingEnabled);
        assertTrue(activity.adsInitialized);
        assertEquals(20, activity.imageQuotesLoadLimit);
        // Apps above CONTENT_RATING (12) and the app itself are left out of the leaderboard list.
        assertEquals(1, AppState.bannerItems.length());
        assertEquals("com.example.sample.notes", AppState.bannerItems.optJSONObject(0).optString("package"));
        // Banner height is 60 dp converted as densityDpi / 160 and truncated to int: at 320 dpi
        // that is 2.0 × 60 = 120 px.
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
        // Writes a remoteconfig.json that turns ads off and has two empty strings, then points
        // torvevio.content at it for this test only.
        File dir = Files.createTempDirectory("rc").toFile();
        Files.write(new File(dir, "remoteconfig.json").toPath(),
                "{\"ADMOB_ENABLED\":false,\"INSTA_PAGE\":\"\",\"PENDING_TEXT_NOT_TIME\":\"\"}".getBytes());
        System.setProperty("torvevio.content", dir.getPath());
        // Preset values that the empty strings in the config must not overwrite.
        AppState.instagramHandle = "kept";
        prefs.putString("KEY_PENDING_TEXT_NOT_TIME", "07:00");
        // The activity is handed a container holding a banner so the removal can be seen. With ads
        // off, the banner must be hidden and detached, the container reference cleared and
        // KEY_AD_ENABLED stored as false.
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

    /**
     * Opens the rate dialog with a null third argument, takes the newest dialog Robolectric
     * recorded and sets its star count; the dialog updates its layouts on that change before the
     * caller looks.
     */
    private Dialog rateDialog(float stars) {
        Utils.showRateDialog(activity, prefs, null, activity.analytics);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rate_stars)).setRating(stars);
        return dialog;
    }

    @Test
    public void aHighRatingOpensTheStoreAndMarksTheAppRated() {
        // KEY_APP_RATING starts false so the asserts can see submit set it.
        prefs.putBoolean("KEY_APP_RATING", false);
        Dialog dialog = rateDialog(5f);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rate_thank_you_layout).getVisibility());
        assertEquals("Thank you!", ((TextView) dialog.findViewById(R.id.rate_thank_you_title)).getText().toString());
        // Five stars: submit opens this app's store page and marks the app rated, and the dialog
        // closes within a second.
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
        // Three stars keeps the thank-you layout hidden. Submit starts nothing, leaves the app
        // unrated, switches the title to an apology and keeps the feedback layout hidden. Later
        // then closes the dialog.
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
        // A one-element array is the slot shared by both listeners: the rating listener writes the
        // chosen stars into it and Rate Now reads them.
        float[] rating = {5f};
        AppCompatImageView emoji = new AppCompatImageView(activity);
        com.fuzzproductions.ratingbar.RatingBar stars = new com.fuzzproductions.ratingbar.RatingBar(activity);
        stars.setOnRatingBarChangeListener(new DashboardRatingListener(activity, rating, emoji, null));
        View rateNow = new View(activity);
        rateNow.setOnClickListener(new RateNowClickListener(activity, 1, rating));
        // Two stars makes Rate Now start a SENDTO intent for feedback mail; four stars makes it
        // open the store and mark the app rated.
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
        // At the start, remote config (NATIVE_ADS_DASHBOARD) asked for consent and the native ad is in.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_p_adplaceholder_main).getVisibility());
        FrameLayout holder = activity.findViewById(R.id.dashboard_fl_adplaceholder);
        // The holder is emptied and canRequestAds cleared, so only the consent result can put an
        // ad back.
        holder.removeAllViews();
        AppState.canRequestAds = false;
        activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // A null error is passed, as when consent gathering ends without one. The listener must
        // then store and publish canRequestAds and initialise the ads SDK.
        new ConsentResultListener(activity).onConsentResult(null);
        assertTrue(prefs.getBoolean("KEY_CAN_REQUEST_ADS"));
        assertTrue(AppState.canRequestAds);
        assertTrue(AppState.sdkInitialized);
        // The ad arrives on a later looper turn, so the holder is counted only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, holder.getChildCount());
    }

    @Test
    public void exitDialogShownByRemoteConfigOffersTheAppItPicked() throws Exception {
        // Copies the sample config and flips the escaped show flag inside its JSON string value
        // from false to true, so the exit dialog appears as soon as the callback runs.
        File dir = Files.createTempDirectory("rc").toFile();
        // The sample remote config, with the exit dialog to be shown at once.
        String sample = new String(Files.readAllBytes(new File("stubs/content/remoteconfig.json").toPath()));
        Files.write(new File(dir, "remoteconfig.json").toPath(), sample.replace("\\\"show\\\":false", "\\\"show\\\":true").getBytes());
        System.setProperty("torvevio.content", dir.getPath());
        applyRemoteConfig();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Try this app", ((TextView) dialog.findViewById(R.id.exit_apps_title)).getText().toString());
        assertEquals("Sample Notes", ((TextView) dialog.findViewById(R.id.exit_apps_name)).getText().toString());
        // Install closes the dialog and opens the store page of the app the config picked.
        dialog.findViewById(R.id.exit_apps_install).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.example.sample.notes", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void lowRatingFeedbackClosesTheDialogAndThanksTwoSecondsLater() {
        prefs.putBoolean("KEY_APP_RATING", false);
        // Two stars brings up the feedback input. Submitting closes the dialog, marks the app
        // rated and records the text tagged [LOW] in Utils.feedbackText; a thank-you dialog
        // follows 2 s later.
        Dialog dialog = rateDialog(2f);
        ((EditText) dialog.findViewById(R.id.rate_feedback_input)).setText("More quotes");
        dialog.findViewById(R.id.rate_feedback_submit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("KEY_APP_RATING"));
        assertTrue(Utils.feedbackText.endsWith("[LOW] Feedback from the rating dialog: More quotes"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertEquals("Your response helps us to improve.", ((TextView) thanks.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Feeds a notification-permission result straight into the activity's handler, as the system
     * would after a request.
     */
    private void permissionResult(int requestCode, int result) {
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{result});
    }

    @Test
    public void notificationDialogAllowAsksForThePermissionAndTheBoxHidesOnceGranted() {
        // appLaunchCount is set to 3 before task kind 9 runs; the test then expects both the allow
        // box and a prompt dialog.
        MainActivity.appLaunchCount = 3;
        new MainActivityTask(activity, 9).run();
        View box = activity.findViewById(R.id.notification_allow_layout);
        assertEquals(View.VISIBLE, box.getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok_dia).performClick();
        assertFalse(dialog.isShowing());
        // OK requests the permission with code 222. The permission is granted in the shadow before
        // the result is delivered, so the permission state and the result agree, and the box must
        // then hide.
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        permissionResult(222, PackageManager.PERMISSION_GRANTED);
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void allowBoxRefusedOffersTheAppSettings() {
        // The allow button requests with code 111, unlike the dialog's 222. Earlier started
        // activities are cleared so the next read sees only what the refusal leads to.
        activity.findViewById(R.id.notification_allow_button).performClick();
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();
        permissionResult(111, PackageManager.PERMISSION_DENIED);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void reminderButtonBouncesAfterThreeSecondsAndPromoButtonTadasAfterSevenAndAHalf() {
        // Animations end at once here; YoYo sets a view's pivot when it plays on it.
        android.animation.ValueAnimator.setDurationScale(0f);
        assertEquals(View.VISIBLE, activity.startButton.getVisibility());
        assertEquals(View.VISIBLE, activity.promoButton.getVisibility());
        assertFalse(activity.startButton.isPivotSet());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(activity.startButton.isPivotSet());
        assertFalse(activity.promoButton.isPivotSet());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertTrue(activity.promoButton.isPivotSet());
        // The start button opens the notification list.
        activity.startButton.performClick();
        assertEquals(NotificationListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitBannerInstallOpensTheStoreAndExitCloses() {
        // bannerUrl holds a package name. Kind 3 dismisses the dialog, sets exitBannerShown and
        // opens that package's store page without finishing; kind 5 finishes the activity.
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
    public void moreAppsTileShowsTheBannerOfAnAllowedAppFromTheStartAndATapOpensItsStorePage() throws Exception {
        // A local ContentServer records each path requested, and its url() becomes the images
        // base. finally stops it and clears the property even if waiting fails.
        ContentServer server = new ContentServer(0);
        System.setProperty("torvevio.images.base", server.url() + "/images/");
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            PictureQuotesTest.waitFor(() -> main.adLayout.getVisibility() == View.VISIBLE);
            // The app above CONTENT_RATING is left out, so the notes app's banner is the one loaded.
            assertTrue(server.requests.contains("/images/banners/notes.png"));
        } finally {
            server.stop();
            System.clearProperty("torvevio.images.base");
        }
        assertEquals("More apps", ((TextView) main.findViewById(R.id.dash_more_apps_title)).getText().toString());
        // The tile height is 110 dp in pixels, for example 220 at density 2.0.
        assertEquals((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, main.getResources().getDisplayMetrics()),
                main.findViewById(R.id.lyt_ad_placeholder_dash).getLayoutParams().height);
        // Clears what startup started so the next read is the tap's store intent.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.dash_more_apps_icon).performClick();
        assertEquals("market://details?id=com.example.sample.notes", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOffersTheExitDialogRemoteConfigEnabledUntilItsAppWasInstalled() {
        // The sample remote config enables the exit dialog (not shown at once) at the start.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Sample Notes", ((TextView) dialog.findViewById(R.id.exit_apps_name)).getText().toString());
        // Not now closes the dialog and keeps the activity; a second back brings the dialog again,
        // and Exit finishes.
        dialog.findViewById(R.id.exit_apps_not_now).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_apps_exit).performClick();
        assertTrue(activity.isFinishing());
        // Once its Install was tapped, back asks to be pressed again instead.
        activity.exitBannerShown = true;
        activity.onBackPressed();
        assertTrue(activity.backPressedOnce);
    }

    @Test
    public void settingsAlertOpensTheAppSettingsOrCancels() {
        // Kind 1 does nothing: no settings page opens and openedSettings stays false. Kind 0 opens
        // this app's details settings and sets openedSettings.
        Dialog dialog = new Dialog(activity);
        new SettingsDialogClickListener(activity, 1).onClick(dialog, 0);
        assertFalse(activity.openedSettings);
        assertNull(shadowOf(activity).getNextStartedActivity());
        new SettingsDialogClickListener(activity, 0).onClick(dialog, 0);
        assertTrue(activity.openedSettings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aNativeAdWithNoMediaContentShowsOnTheDashboard() {
        // A native ad with null media content must still be stored on the activity and inflated
        // into the dashboard holder with its headline filled in.
        NativeAd ad = new NativeAd() {
            @Override
            public MediaContent getMediaContent() {
                return null;
            }
        };
        new NativeAdLoadedListener(activity).onNativeAdLoaded(ad);
        assertEquals(ad, activity.nativeAd);
        FrameLayout holder = activity.findViewById(R.id.dashboard_fl_adplaceholder);
        assertEquals(1, holder.getChildCount());
        assertEquals("Ad", ((TextView) holder.getChildAt(0).findViewById(R.id.ad_headline)).getText().toString());
    }
}
