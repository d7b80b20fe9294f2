/*
 * Robolectric tests for the settings screen, the reminder list, the daily reminder alarm and its
 * re-arming after boot. Tests seed reminders straight into Prefs with storeAlarm, drive
 * SettingsFragment or NotificationListActivity, and check the result through the shadow
 * AlarmManager, the queue of started activities and the stored preferences. nextActivity reads
 * that queue while skipping SettingsActivity restarts and permission requests. Theme tests edit
 * AppCompatDelegate's static fields so that a night mode change recreates only the live screen and
 * so that a fresh process start can be simulated. setUp and tearDown reset the cached Prefs
 * objects and the default night mode between tests.
 */
package com.galnonia.torvevio;

import static android.content.res.Configuration.UI_MODE_NIGHT_MASK;
import static android.content.res.Configuration.UI_MODE_NIGHT_NO;
import static android.content.res.Configuration.UI_MODE_NIGHT_YES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.galnonia.torvevio.activities.CreditsActivity;
import com.galnonia.torvevio.activities.IntroActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.NotificationListActivity;
import com.galnonia.torvevio.activities.SettingsActivity;
import com.galnonia.torvevio.models.LocalAlarm;
import com.galnonia.torvevio.scheduling.DailyLocalReminderWorker;
import com.google.android.material.timepicker.MaterialTimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import app.notification.NotificationHelper;
import app.quotes.Prefs;
import app.quotes.Utils;
import app.settings.SettingsFragment;

@RunWith(AppTestRunner.class)
public class SettingsRemindersTest {

    /**
     * The Robolectric application; alarms, notifications, permissions and started activities are
     * read through its shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Drops the cached Prefs objects so each test gets new ones for its own application instead of
     * objects kept from an earlier test.
     */
    @Before
    public void setUp() {
        Prefs.instance = null;
        NotificationHelper.prefs = null;
    }

    /**
     * The default night mode is static in AppCompat; the theme tests set dark, which would
     * otherwise carry into later tests.
     */
    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The quote database the app downloads, with one quote of a reminder category. */
    static void createQuoteDatabase(Context context) {
        File file = context.getDatabasePath("wis.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The columns the app reads for a quote; a single row is enough for the daily alarm test.
        db.execSQL("CREATE TABLE QUOTE_DETAILS (ID INTEGER PRIMARY KEY, CATEGORY_ID INTEGER, DESCRIPTION TEXT, READ TEXT, FAVOURITE TEXT)");
        // Quote 7's text and id are what the notification test expects to see posted and carried
        // in the tap intent.
        db.execSQL("INSERT INTO QUOTE_DETAILS VALUES (7, 1300, 'Small steps every day.', '0', '0')");
        db.close();
    }

    @Test
    public void settingsChangeAndKeepTheirValues() {
        SettingsFragment fragment = settings();
        // The version row's summary shows the app version text.
        assertEquals("app version: 3.4", fragment.findPreference(key(R.string.key_version_preference)).getSummary());

        SeekBarPreference font = fragment.findPreference(key(R.string.key_font_size_preference));
        SeekBarPreference rate = fragment.findPreference(key(R.string.key_speech_preference));
        SeekBarPreference pitch = fragment.findPreference(key(R.string.key_pitch_preference));
        // callChangeListener only calls the fragment's listener and does not persist anything, so
        // the stored values checked below must be written by that listener, which also retitles
        // each row.
        font.callChangeListener(25);
        rate.callChangeListener(150);
        pitch.callChangeListener(80);
        assertEquals("Font size - 25", font.getTitle().toString());
        assertEquals("Speech rate - 150%", rate.getTitle().toString());
        assertEquals("Pitch - 80%", pitch.getTitle().toString());
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(25, stored.getInt(key(R.string.key_font_size_preference), 0));
        assertEquals(150, stored.getInt(key(R.string.key_speech_preference), 0));
        assertEquals(80, stored.getInt(key(R.string.key_pitch_preference), 0));

        // A new settings screen shows the kept values.
        SettingsFragment reopened = settings();
        assertEquals("Font size - 25", reopened.findPreference(key(R.string.key_font_size_preference)).getTitle().toString());
        assertEquals("Speech rate - 150%", reopened.findPreference(key(R.string.key_speech_preference)).getTitle().toString());
        assertEquals("Pitch - 80%", reopened.findPreference(key(R.string.key_pitch_preference)).getTitle().toString());
    }

    @Test
    public void themeChoiceSetsTheNightModeAndRecreatesTheScreen() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        // Without this, every older AppCompat activity left by earlier tests would be recreated on
        // the mode change.
        onlyThisActivityRecreates(controller.get());
        String[] choices = {key(R.string.theme_dark), key(R.string.theme_light), key(R.string.theme_default)};
        int[] modes = {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM};
        // Following the system yields a day configuration here, since the test environment is not
        // in night mode.
        int[] uiModes = {UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO, UI_MODE_NIGHT_NO};
        for (int i = 0; i < choices.length; i++) {
            SettingsActivity before = controller.get();
            ListPreference theme = fragment(before).findPreference(key(R.string.key_theme_preference));
            // Setting the value runs the change listener, which sets the night mode; idle lets the
            // recreation happen.
            theme.setValue(choices[i]);
            idle();
            assertEquals(modes[i], AppCompatDelegate.getDefaultNightMode());
            // The controller now holds a new activity instance, proving the screen was recreated.
            assertNotSame(before, controller.get());
            assertEquals(uiModes[i], controller.get().getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK);
            // The recreated screen shows the kept choice.
            assertEquals(choices[i], fragment(controller.get()).findPreference(key(R.string.key_theme_preference)).getSummary());
        }
    }

    @Test
    public void theStoredThemeIsTheThemeOfTheNextStart() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        onlyThisActivityRecreates(controller.get());
        ((ListPreference) fragment(controller.get()).findPreference(key(R.string.key_theme_preference))).setValue(key(R.string.theme_dark));
        idle();
        // A new process: AppCompat's first night mode, and no screens.
        ReflectionHelpers.setStaticField(AppCompatDelegate.class, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The first screen of a new start already uses the night configuration.
        assertEquals(UI_MODE_NIGHT_YES, intro.getResources().getConfiguration().uiMode & UI_MODE_NIGHT_MASK);
    }

    @Test
    public void preferenceTapsOpenTheirScreensAndPages() {
        SettingsFragment fragment = settings();
        // Each tap must start an activity; tap fails with the preference key as message when none
        // starts.
        assertEquals(CreditsActivity.class.getName(), tap(fragment, R.string.key_follow_social_preference).getComponent().getClassName());
        assertEquals(NotificationListActivity.class.getName(), tap(fragment, R.string.key_reminder_preference).getComponent().getClassName());
        assertEquals("com.android.settings.TTS_SETTINGS", tap(fragment, R.string.key_check_speech_preference).getAction());
        assertEquals(app.getString(R.string.settings_details), tap(fragment, R.string.key_privacy_preference).getDataString());
        Intent instagram = tap(fragment, R.string.key_insta_preference);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertTrue(instagram.getDataString().startsWith("https://www.instagram.com/"));
        assertEquals(Intent.ACTION_SENDTO, tap(fragment, R.string.key_feedback_preference).getAction());
        assertEquals("market://details?id=com.galnonia.torvevio", tap(fragment, R.string.key_version_preference).getDataString());
        assertEquals("market://details?id=com.galnonia.torvevio", tap(fragment, R.string.key_rate_preference).getDataString());
        // Tapping rate also records that the app was rated, the flag the preview's review check
        // reads.
        assertTrue(Prefs.getInstance(app).getBoolean("KEY_APP_RATING"));
    }

    @Test
    public void masterSwitchOffCancelsEveryAlarmAndOnReArmsThem() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // An enabled reminder is scheduled now; the disabled one at 21:30 is only stored.
        storeAlarm(8, 0, true);
        storeAlarm(21, 30, false);
        SettingsFragment fragment = settings();
        assertTrue(fragment.notificationPreference.isChecked());

        // With the permission, switching off asks first; Disable cancels every alarm.
        fragment.notificationPreference.setChecked(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_disable).performClick();
        // Disable cancels the one scheduled alarm and marks each stored reminder off.
        assertTrue(alarms().isEmpty());
        for (LocalAlarm alarm : Prefs.getInstance(app).getAlarms())
            assertFalse(alarm.isAlarmOn());

        fragment.notificationPreference.setChecked(true);
        // Switching back on arms both stored reminders, including the one stored disabled: 1 alarm
        // before, 2 now.
        assertEquals(2, alarms().size());
        for (LocalAlarm alarm : Prefs.getInstance(app).getAlarms()) {
            assertTrue(alarm.isAlarmOn());
            // Cancelling by each stored id empties the schedule, so the stored ids match the armed
            // alarms.
            NotificationHelper.cancelAlarmById(app, alarm.getAlarmID());
        }
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void masterSwitchOnWithoutRemindersOpensTheReminderList() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The switch starts off, so checking it is a real change with no reminders to arm.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key(R.string.key_notifications_preference), false).commit();
        SettingsFragment fragment = settings();
        fragment.notificationPreference.setChecked(true);
        assertEquals(NotificationListActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void masterSwitchWithoutPermissionOffersTheAppSettingsOrCancels() {
        storeAlarm(8, 0, true);
        SettingsFragment fragment = settings();
        // Without the notification permission the switch shows off even though a reminder is
        // stored on.
        assertFalse(fragment.notificationPreference.isChecked());
        assertEquals(app.getString(R.string.notifications_disabled), fragment.notificationPreference.getSummary());

        fragment.notificationPreference.setChecked(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("APP SETTINGS", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextActivity().getAction());

        // Switching off cancels the alarm that storeAlarm armed and marks the stored reminder off.
        fragment.notificationPreference.setChecked(false);
        assertTrue(alarms().isEmpty());
        assertFalse(Prefs.getInstance(app).getAlarms().get(0).isAlarmOn());
    }

    @Test
    public void creditsScreenShowsTheAttributions() {
        CreditsActivity credits = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        assertEquals("Credits", credits.toolbar.getTitle().toString());
        assertTrue(((TextView) credits.findViewById(R.id.credits_text)).getText().toString().contains("photographers"));
    }

    @Test
    public void remindersAreAddedSwitchedEditedAndRemoved() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        storeAlarm(8, 0, true);
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        idle();
        // The row shows the reminder in 12-hour form.
        assertEquals("8:00 AM", title(list, 0));
        // The prompt to allow notifications is hidden because the permission is granted.
        assertEquals(View.GONE, list.allowView.getVisibility());

        // Quick add: the picker opens at the next half hour; saving sets the alarm.
        list.findViewById(R.id.reminders_add).performClick();
        savePicker(list);
        assertEquals(2, Prefs.getInstance(app).getAlarms().size());
        assertEquals(2, alarms().size());
        // Stored reminders, armed alarms and list rows all go from 1 to 2.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.reminders_list)).getAdapter().getItemCount());

        // The first row's switch turns its alarm off.
        row(list, 0).findViewById(R.id.alarm_switch).performClick();
        assertEquals(1, alarms().size());
        assertFalse(Prefs.getInstance(app).getAlarms().get(1).isAlarmOn());

        // Edit through the row's popup: the picker opens at 8:00 and the alarm is set again.
        row(list, 0).findViewById(R.id.alarm_main_title).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not drawn; its click listener is called with the edit item directly.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.edit_date_time));
        // Runs the pending transaction so the picker fragment can be found by its tag.
        list.getSupportFragmentManager().executePendingTransactions();
        MaterialTimePicker picker = (MaterialTimePicker) list.getSupportFragmentManager().findFragmentByTag("TIME_PICKER");
        assertEquals(8, picker.getHour());
        // Saving the edit re-arms the reminder that was switched off: 1 armed alarm becomes 2, and
        // no reminder is added.
        savePicker(list);
        assertEquals(2, Prefs.getInstance(app).getAlarms().size());
        assertEquals(2, alarms().size());

        // Remove through the popup cancels the alarm.
        row(list, 0).findViewById(R.id.alarm_main_title).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.remove_alarm));
        // Removing drops one stored reminder and cancels its alarm, from 2 to 1 each.
        assertEquals(1, Prefs.getInstance(app).getAlarms().size());
        assertEquals(1, alarms().size());
    }

    @Test
    public void allowNotificationsAsksForThePermissionThenOffersTheAppSettings() {
        // No permission is granted here, so the allow prompt is shown.
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        assertEquals(View.VISIBLE, list.allowView.getVisibility());
        list.allowView.performClick();
        list.notificationDialog.findViewById(R.id.allow_notification_button).performClick();
        assertEquals(222, shadowOf(list).getLastRequestedPermission().requestCode);

        // A refusal shows a dialog whose positive button opens the app's system settings and sets
        // settingsRequested.
        list.onRequestPermissionsResult(222, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextActivity().getAction());
        assertTrue(list.settingsRequested);

        // A later grant hides the prompt and turns the master switch preference on.
        list.onRequestPermissionsResult(222, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, list.allowView.getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key(R.string.key_notifications_preference), false));
    }

    @Test
    public void theDailyAlarmPostsAQuoteOnlyWhenRemindersAreOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        createQuoteDatabase(app);
        // Arms a repeating alarm for 8:00 every day.
        NotificationHelper.scheduleDailyAlarm(app, 8, 0);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Fires the alarm's pending intent by hand; the quote is posted from background work, so
        // the test polls until a notification appears.
        alarm.operation.send();
        PictureQuotesTest.waitFor(() -> shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size() > 0);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("1000", notification.getChannelId());
        assertEquals("Small steps every day.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Tapping opens MainActivity with the id of quote 7 from the database.
        assertEquals("7", tap.getStringExtra("STORY_ID"));

        // Turning off this reminder type must keep the next alarm from posting anything.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key(R.string.key_notification_type_reminder), false).commit();
        alarm.operation.send();
        idle();
        // Waits for the queued reminder work to finish, so the unchanged count is not merely work
        // that has not run yet.
        PictureQuotesTest.waitFor(this::remindersRun);
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void bootReArmsOnlyEnabledAlarmsWhichStayCancellable() {
        // After a reboot the system has no alarms and the stored ids are those of days ago.
        storeAlarm(8, 0, true, 12345L);
        storeAlarm(21, 30, false, 67890L);
        assertTrue(alarms().isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // Only the reminder stored on is armed again, and at its hour.
        assertEquals(1, alarms().size());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarms().get(0).triggerAtTime);
        assertEquals(8, trigger.get(Calendar.HOUR_OF_DAY));
        // Cancelling by the ids kept in Prefs empties the schedule, so the re-armed alarm is
        // reachable through the stored data.
        for (LocalAlarm stored : Prefs.getInstance(app).getAlarms())
            NotificationHelper.cancelAlarmById(app, stored.getAlarmID());
        assertTrue(alarms().isEmpty());

        // With the master switch off nothing is re-armed.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key(R.string.key_notifications_preference), false).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void returningFromTheAppSettingsWithThePermissionActsOnlyOnce() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        // No permission: checking the switch shows the dialog whose positive button opens the
        // notification settings.
        fragment(controller.get()).notificationPreference.setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, nextActivity().getAction());

        // Back with the permission and no reminders yet: the reminder list opens, once.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Coming back with the permission and no reminders opens the reminder list.
        controller.pause().resume();
        assertEquals(NotificationListActivity.class.getName(), nextActivity().getComponent().getClassName());
        // Exactly one list start, and a second resume must not start it again.
        assertNull(nextActivity());
        controller.pause().resume();
        assertNull(nextActivity());
    }

    /** Whether every reminder the alarms queued has run on the app's own WorkManager. */
    private boolean remindersRun() {
        try {
            // Blocks on the future WorkManager returns for the work tagged with the worker's class
            // name.
            return WorkManager.getInstance(app).getWorkInfosByTag(DailyLocalReminderWorker.class.getName()).get().stream().allMatch(work -> work.getState().isFinished());
        } catch (Exception e) {
            // Checked failures from the future are rethrown as assertion errors so the helper fits
            // a BooleanSupplier.
            throw new AssertionError(e);
        }
    }

    /**
     * Each call starts a new SettingsActivity; idle runs its pending work before the fragment is
     * read.
     */
    private SettingsFragment settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return fragment(activity);
    }

    /**
     * AppCompat recreates every activity not yet destroyed on a night mode change; its static list
     * also holds those earlier tests left alive, whose windows outlived their looper. Only the live
     * screen stays listed.
     */
    private static void onlyThisActivityRecreates(SettingsActivity live) {
        Collection<WeakReference<AppCompatDelegate>> delegates = ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates");
        // Removes every delegate but the live screen's, including references whose activity was
        // already collected.
        delegates.removeIf(delegate -> delegate.get() != live.getDelegate());
    }

    private static SettingsFragment fragment(SettingsActivity activity) {
        // The fragment is looked up in the settings container; a missing one fails at once rather
        // than later with a null.
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertNotNull(fragment);
        return fragment;
    }

    private Intent tap(SettingsFragment fragment, int keyId) {
        // Clicks the preference, then returns the first started activity that is not a settings
        // restart or permission request.
        fragment.findPreference(key(keyId)).performClick();
        Intent intent = nextActivity();
        assertNotNull(key(keyId), intent);
        return intent;
    }

    /** Taps the time picker's OK; the picker is not drawn, which takes minutes under Robolectric. */
    private void savePicker(NotificationListActivity list) {
        // The picker is added by a fragment transaction, which must run before the tag lookup.
        list.getSupportFragmentManager().executePendingTransactions();
        MaterialTimePicker picker = (MaterialTimePicker) list.getSupportFragmentManager().findFragmentByTag("TIME_PICKER");
        picker.getDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
    }

    private View row(NotificationListActivity list, int position) {
        RecyclerView view = list.findViewById(R.id.reminders_list);
        // A RecyclerView creates no view holders until measured and laid out, so it gets a fixed
        // 1080 by 1920 pass first.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(NotificationListActivity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.alarm_main_title)).getText().toString();
    }

    private void storeAlarm(int hour, int minute, boolean on) {
        // An enabled reminder is armed now and keeps the id scheduleDailyAlarm returns; a disabled
        // one gets hour times 60 plus minute as id, e.g. 21:30 gives 1290.
        storeAlarm(hour, minute, on, on ? NotificationHelper.scheduleDailyAlarm(app, hour, minute) : hour * 60L + minute);
    }

    private void storeAlarm(int hour, int minute, boolean on, long id) {
        LocalAlarm alarm = new LocalAlarm();
        alarm.setHour(hour);
        alarm.setMinute(minute);
        alarm.setAlarmOn(on);
        // The display time is built from zero-padded hour and minute text, e.g. 8 and 0 give
        // "08:00" before the AM/PM conversion.
        alarm.setAlarmTimeAM_PM(Utils.toAmPm(Utils.padTwoDigits(hour) + ":" + Utils.padTwoDigits(minute)));
        alarm.setAlarmID(id);
        Prefs.getInstance(app).insertAlarm(alarm);
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // The alarms the shadow AlarmManager currently holds; cancelled alarms are gone from it.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private Intent nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Skips started intents for SettingsActivity itself and the permission request intent;
        // since && binds tighter than ||, either alone causes a skip. Returns null when the queue
        // runs out.
        while (intent != null && (intent.getComponent() != null && intent.getComponent().getClassName().equals(SettingsActivity.class.getName())
                || "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())))
            intent = shadowOf(app).getNextStartedActivity();
        return intent;
    }

    private String key(int id) {
        // Preference keys and list values are string resources, so both are resolved through here.
        return app.getString(id);
    }

    private static void idle() {
        // Runs the main looper tasks due now without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
