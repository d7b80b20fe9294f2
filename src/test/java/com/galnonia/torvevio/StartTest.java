/*
 * Drives the app's first-run path under Robolectric. The intro activity pages through its slides,
 * asks for the notification permission, records onboarding in Prefs and starts the splash. After a
 * delay the splash starts the main activity and finishes. The other tests check which Prefs values
 * make the intro finish at once, and what the splash writes on each launch. Prefs values written
 * in a test stay set for the rest of that test, so the order of writes matters. nextActivity
 * drains the application's queue of started intents.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.galnonia.torvevio.activities.IntroActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.quotes.AppState;
import app.quotes.Prefs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The shared application supplies Prefs and the shadow that records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void introSlidesThenSplashThenDashboard() {
        // setup() runs create, start and resume, so the adapter and the button are ready to use.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(4, intro.slidesAdapter.getItemCount());
        // There are four clicks for a four-slide adapter, with the main looper idled after each so
        // posted page changes run before the next click. After them the button reads Start and the
        // permission request has been made.
        for (int slide = 0; slide < 4; slide++) {
            intro.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Start", intro.nextButton.getText().toString());
        // The request is expected with code 111. The result is then delivered by hand with the
        // same code and a grant, since no dialog runs here.
        assertEquals(111, shadowOf(intro).getLastRequestedPermission().requestCode);
        intro.onRequestPermissionsResult(111, new String[]{"android.permission.POST_NOTIFICATIONS"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(Prefs.getInstance(app).getBoolean("KEY_APP_ONBOARDING"));
        Intent splash = nextActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());

        SplashScreenActivity activity = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        // The splash hands off after a delay. Nothing has started at 3900 ms, and 200 ms more
        // (4100 ms in all) is past the delay, so it falls between these two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, nextActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introIsSkippedOnceOnboardingIsDoneOrAfterTenLaunches() {
        // The onboarding flag alone makes the intro finish at once and forward to the splash.
        Prefs.getInstance(app).putBoolean("KEY_APP_ONBOARDING", true);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(intro.isFinishing());
        assertEquals(SplashScreenActivity.class.getName(), nextActivity().getComponent().getClassName());

        // With the flag cleared, a launch count of 11 still makes the intro finish at once.
        Prefs.getInstance(app).putBoolean("KEY_APP_ONBOARDING", false);
        Prefs.getInstance(app).putInt("KEY_APP_LAUNCH_COUNT", 11);
        assertTrue(Robolectric.buildActivity(IntroActivity.class).setup().get().isFinishing());
    }

    @Test
    public void splashCountsTheLaunchAndShowsAQuoteInOneOfItsColourPairs() {
        // Starting from 3, one splash creation leaves 4, so the splash adds one per launch. It
        // also stores the version name.
        Prefs.getInstance(app).putInt("KEY_APP_LAUNCH_COUNT", 3);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(4, Prefs.getInstance(app).getInt("KEY_APP_LAUNCH_COUNT", 0));
        assertEquals("3.4", Prefs.getInstance(app).getString("VERSION_NAME", ""));
        String quote = splash.quoteView.getText().toString();
        assertTrue(quote, quote.startsWith("\u201c") && quote.endsWith("\u201d") && quote.length() > 2);
        int background = ((ColorDrawable) splash.backgroundView.getBackground()).getColor();
        int text = splash.quoteView.getCurrentTextColor();
        boolean matched = false;
        // Each of the first 13 entries of AppState.colorPairs is a background and a text colour
        // joined by "@". The two view colours must match one pair together, and matched is OR-ed
        // so any single hit passes.
        for (int i = 0; i < 13; i++) {
            String[] pair = AppState.colorPairs[i].split("@");
            matched |= Color.parseColor(hash(pair[0])) == background && Color.parseColor(hash(pair[1])) == text;
        }
        assertTrue(matched);
    }

    /**
     * Returns the next started intent that names a component, or null when none is left. Intents
     * without a component are dropped on the way, so each call consumes what it reads.
     */
    private Intent nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Color.parseColor needs a leading "#", which entries may lack. For example "ffffff" becomes
     * "#ffffff", while "#000000" passes unchanged.
     */
    private static String hash(String colour) {
        return colour.contains("#") ? colour : "#" + colour;
    }
}
