package com.galnonia.torvevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): launches the launcher activity of the manifest, lets the main
 * looper run as on a phone and follows each activity the app starts, printing each screen's visible
 * text and saving a PNG of it under target/screens/. Where a screen waits for a person (the intro's
 * Next/Start button, the permission request), it answers as the person would.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The local server in place of the image CDN and the photo search APIs (stubs/server).
        server.ContentServer content = new server.ContentServer(0);
        // Both properties are set before any activity is built, so code that reads them sees the
        // local server.
        System.setProperty("torvevio.images.base", content.url() + "/images/");
        System.setProperty("torvevio.photos.host", content.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        int screen = 0;
        // At most 10 activities are followed, so screens that keep starting each other still end
        // the run.
        for (int activities = 0; intent != null && activities < 10; activities++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() creates, starts, resumes and shows the activity, so it is laid out before
            // its text is read.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = null;
            String shown = null;
            // Up to 8 one-second steps are taken per activity. The loop leaves as soon as the
            // screen has started another activity.
            for (int step = 0; intent == null && step < 8; step++) {
                // idleFor advances the main looper's clock, so delayed posts such as the splash's
                // timed navigation get to run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                String text = visibleText(activity);
                // A screen is saved only when its text changed and it is not finishing. screen
                // numbers the PNGs in order, for example 03-MainActivity.png.
                if (!activity.isFinishing() && !text.equals(shown)) {
                    show(activity, text, new File(dir, String.format("%02d-%s.png", ++screen, type.getSimpleName())));
                    shown = text;
                }
                intent = nextActivity(app);
                // Only when the screen started nothing on its own does the test act as the person,
                // and then it checks again.
                if (intent == null && !activity.isFinishing()) {
                    answer(activity);
                    intent = nextActivity(app);
                }
            }
        }
    }

    /** The next activity the app started; the system's permission request is not one of them. */
    private static Intent nextActivity(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Each call removes one intent from the queue, so intents without a component are dropped
        // for good.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** The person's part: taps a Next/Start button, and allows a requested permission. */
    private static void answer(Activity activity) {
        // A recorded permission request is answered first. A button is tapped only when none is
        // recorded.
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            int code = shadowOf(activity).getLastRequestedPermission().requestCode;
            String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            shadowOf(activity).grantPermissions(permissions);
            // 0 is PackageManager.PERMISSION_GRANTED.
            activity.onRequestPermissionsResult(code, permissions, new int[]{0});
            return;
        }
        Button button = findButton(activity.getWindow().getDecorView(), "Next", "Start");
        if (button != null) {
            button.performClick();
        }
    }

    private static Button findButton(View view, String... labels) {
        // isShown skips a button that is itself hidden or sits inside a hidden parent.
        // contentEquals compares against the text as a CharSequence.
        if (view instanceof Button && view.isShown()) {
            for (String label : labels) {
                if (label.contentEquals(((Button) view).getText())) {
                    return (Button) view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), labels);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void show(Activity activity, String text, File png) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")\n" + text);
        savePng(activity.getWindow().getDecorView(), png);
    }

    /** Draws the view as it is laid out and saves it as a PNG. */
    static void savePng(View root, File png) throws Exception {
        // The size is at least 1×1, because createBitmap throws for a zero width or height, as
        // before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectText(View view, StringBuilder text) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is printed on its own line, indented by two spaces.
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
