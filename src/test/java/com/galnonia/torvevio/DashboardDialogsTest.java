/*
 * Drives the dashboard activity under Robolectric and checks four of its dialogs: the update
 * offer, the new-app offer, the share prompt and the no-network prompt. Each test seeds the shared
 * Prefs and the quotes database before the activity starts. It then clicks dialog buttons and
 * reads back the started intents, the dialog state and the stored prefs. setUp must run first,
 * since it drops the Prefs singleton and puts the database in place. All tests but the no-network
 * one start the activity through dashboard(). Taps that close a dialog after a delay are followed
 * by idling the main looper for that delay.
 */
package com.galnonia.torvevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonia.torvevio.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.actions.MainActivityTask;
import app.quotes.Prefs;

/** The dashboard's dialogs: update, new app, share, no network. */
@RunWith(RobolectricTestRunner.class)
public class DashboardDialogsTest {

    /**
     * Robolectric's application for the current test; Prefs and the database path are resolved
     * against it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Prefs prefs;

    @Before
    public void setUp() throws Exception {
        // Drops any Prefs singleton left over from an earlier test before getInstance is called
        // below.
        Prefs.instance = null;
        // The database has to be in place before any activity is built; the no-network test opens
        // and empties this same file.
        DashboardTest.databaseInPlace();
        prefs = Prefs.getInstance(app);
        // As the splash stores it.
        prefs.putString("VERSION_NAME", "3.4");
    }

    /** The dashboard after its deferred setup (1 s) has run. */
    private MainActivity dashboard() throws Exception {
        // setup() takes the activity through create, start and resume. waitFor then polls until
        // newAppChecked turns true, which is the point these tests treat as the deferred checks
        // having run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PictureQuotesTest.waitFor(() -> activity.newAppChecked);
        return activity;
    }

    /**
     * NATIVE graphics mode gives the dialog window real measured sizes and lets it be rendered to
     * a PNG.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewerVersionOffersTheUpdateWhichOpensTheStore() throws Exception {
        // As a push message of type APP_UPDATE stores it.
        prefs.putString("NEW_VERSION_NAME", "3.5");
        MainActivity activity = dashboard();
        assertTrue(activity.updateDialog.isShowing());
        // As drawn: most of the screen wide and its buttons tall enough to tap (target/screens/update-dialog.png).
        View window = activity.updateDialog.getWindow().getDecorView();
        // 3 / 4 is integer math on the screen's decor width: on a 1080-pixel-wide screen the
        // dialog must be wider than 810 pixels.
        assertTrue(window.getWidth() > activity.getWindow().getDecorView().getWidth() * 3 / 4);
        assertTrue(activity.updateDialog.findViewById(R.id.update_not_now).getHeight() > 0);
        // mkdirs comes first so savePng has a directory to write into.
        new File("target/screens").mkdirs();
        AppStart.savePng(window, new File("target/screens/update-dialog.png"));
        activity.updateDialog.findViewById(R.id.update_now).performClick();
        assertEquals("market://details?id=com.galnonia.torvevio", shadowOf(activity).getNextStartedActivity().getDataString());
        // The dialog closes after a delay, hence the 2 s idle. Afterwards the stored new version
        // is expected to be reset to 1.0, which is below the current 3.4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.updateDialog.isShowing());
        assertEquals("1.0", prefs.getString("NEW_VERSION_NAME", ""));
    }

    /**
     * Runs MainActivityTask kind 5 directly for each version against the stored current version
     * 3.4. updateDialog is never cleared here, so 3.5 must come last: 3.3 and 3.4 leave it null
     * and only 3.5 creates it.
     */
    @Test
    public void anUpdateIsOfferedOnlyWhenTheNewVersionIsHigher() throws Exception {
        MainActivity activity = dashboard();
        for (String version : new String[]{"3.3", "3.4", "3.5"}) {
            prefs.putString("NEW_VERSION_NAME", version);
            // versionChecked is cleared before each run so every version goes through the check
            // afresh.
            activity.versionChecked = false;
            new MainActivityTask(activity, 5).run();
            // The version string is the assertion message, so a failure names the case that broke.
            assertEquals(version, version.equals("3.5"), activity.updateDialog != null);
        }
    }

    @Test
    public void theNewAppDialogShowsTheServedAppAndInstallOpensTheStore() throws Exception {
        // As a push message of type APP_NEW stores it; the logo is served from Storage.
        prefs.putString("NEW_APP", "Sample Notes@@Write it down.<br>Keep it.@@com.example.sample.notes@@apps/notes_logo.png@@4.6");
        MainActivity activity = dashboard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sample Notes", ((TextView) dialog.findViewById(R.id.app_name)).getText().toString());
        assertEquals("Write it down.\nKeep it.", ((TextView) dialog.findViewById(R.id.app_desc)).getText().toString());
        assertEquals("4.6", ((TextView) dialog.findViewById(R.id.app_rating)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.appLogo)).getDrawable());
        // Showing the offer consumes it: NEW_APP is expected to be emptied, so the default x must
        // not be returned.
        assertEquals("", prefs.getString("NEW_APP", "x"));
        dialog.findViewById(R.id.download).performClick();
        assertEquals("market://details?id=com.example.sample.notes", shadowOf(activity).getNextStartedActivity().getDataString());
        // The dialog is dismissed after a delay, hence the 1 s idle before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePromoButtonOffersSharingAndSharingReloadsTheDashboard() throws Exception {
        MainActivity activity = dashboard();
        // The promo button shows its word with it, naming what the tap opens.
        assertTrue(activity.findViewById(R.id.promoWord).isShown());
        assertEquals("Share", ((TextView) activity.findViewById(R.id.promoWord)).getText().toString());
        activity.promoButton.performClick();
        // Declining closes the dialog, yet KEY_SHARE_APP_WITH_FRIENDS is still expected to be set
        // true.
        activity.shareDialog.findViewById(R.id.btn_share_no).performClick();
        assertFalse(activity.shareDialog.isShowing());
        assertTrue(prefs.getBoolean("KEY_SHARE_APP_WITH_FRIENDS"));

        // A second tap must show the dialog again after a No.
        activity.promoButton.performClick();
        assertTrue(activity.shareDialog.isShowing());
        activity.shareDialog.findViewById(R.id.btn_share_yes).performClick();
        // Yes starts a chooser that wraps the share intent; the text it shares ends with the store
        // query for this app's own package.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.galnonia.torvevio"));
        // After a second the activity finishes and starts MainActivity again, which reloads the
        // dashboard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noQuotesShowTheNoNetworkDialogAndBothRetriesReload() throws Exception {
        // Empties QUOTE_DETAILS in wis.db before the activity starts, so the dashboard finds no
        // quotes.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("wis.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("delete from QUOTE_DETAILS");
        db.close();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the no-network dialog to be created rather than for newAppChecked.
        PictureQuotesTest.waitFor(() -> activity.noNetworkDialog != null);
        assertTrue(activity.noNetworkDialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_network_layout).getVisibility());
        // With no quotes, KEY_IS_DB_READY must stay false.
        assertFalse(prefs.getBoolean("KEY_IS_DB_READY"));

        // The dialog's retry closes it, finishes the activity and restarts MainActivity. The
        // no-network layout's own retry button, still on screen, starts MainActivity again.
        activity.noNetworkDialog.findViewById(R.id.no_network_dialog_retry).performClick();
        assertFalse(activity.noNetworkDialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.no_network_retry).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
