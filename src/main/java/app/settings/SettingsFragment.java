/*
 * Builds the settings screen from an XML preference resource and wires each row to a small
 * listener object that holds this fragment and an action index. Those listeners read and write
 * this fragment's public fields, such as alarmRepository, notificationPreference,
 * notificationsEnabled, awaitingPermission and notificationDialog. While the fragment is resumed
 * it is registered for SharedPreferences changes, and onSharedPreferenceChanged reacts to the
 * notification switch, the theme choice and several content toggles. The notification switch, the
 * POST_NOTIFICATIONS permission and the stored alarms are kept in step: onResume recomputes the
 * switch and the reminder summary, scheduleAllReminders and cancelAllReminders reschedule or
 * unschedule the alarms, and awaitingPermission carries a trip to system settings across a pause
 * and resume.
 */
package app.settings;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.NotificationListActivity;
import com.galnonia.torvevio.models.LocalAlarm;

import app.typeutil.QuoteCallbacks;
import app.listeners.SpeechChangeListener;
import app.notification.NotificationHelper;
import app.quotes.AppState;
import app.quotes.Prefs;
import app.quotes.Utils;
import app.db.QuoteLoadTask;

import java.util.ArrayList;
import java.util.Collections;

public class SettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Prefs store holding the alarms and the notification key; set in onCreatePreferences and used
     * by the listeners through this field.
     */
    public Prefs alarmRepository = null;
    /**
     * The preference manager's SharedPreferences, read here for slider values and in onResume for
     * the notification switch.
     */
    public SharedPreferences preferences = null;
    public final String logTag = getClass().getSimpleName();
    public Preference reminderPreference = null;
    public SwitchPreferenceCompat notificationPreference = null;
    /**
     * In-memory view of the master notification switch; recomputed in onResume from the stored
     * key, the enabled alarms and the permission, and changed by the dialog listeners.
     */
    public boolean notificationsEnabled = true;
    /**
     * True only between the user choosing to open system notification settings and the next
     * onResume.
     */
    public boolean awaitingPermission = false;
    /**
     * The custom allow/disable dialog, kept in a field so its button listener can dismiss it and
     * onDestroy can close it if it is still showing.
     */
    public Dialog notificationDialog = null;
    public FirebaseAnalytics analytics;


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.fragment_settings, rootKey);

        // Every lookup below assumes the row exists in the XML; a missing row throws a
        // NullPointerException that skips all later wiring and is only logged.
        try {
            analytics = FirebaseAnalytics.getInstance(this.getActivity());

            alarmRepository = Prefs.getInstance(getActivity());
            // Writes this time string each time the screen is created, replacing any earlier value
            // stored under this key.
            alarmRepository.putString("KEY_NOTIFICATION_DATE_TIME", "08:00");

            preferences = getPreferenceManager().getSharedPreferences();

            reminderPreference = findPreference(getString(R.string.key_reminder_preference));
            notificationPreference = findPreference(getString(R.string.key_notifications_preference));

            // theme
            Preference themePreference = findPreference(getString(R.string.key_theme_preference));
            // The summary shows the stored theme string itself, falling back to theme_default when
            // nothing is stored.
            themePreference.setSummary(PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getString(getString(R.string.key_theme_preference), getString(R.string.theme_default)));

            // send feedback
            Preference feedback = findPreference(getString(R.string.key_feedback_preference));
            // The index given to each listener selects its action: AppLinkListener 1 starts
            // feedback, 2 opens the privacy URL, and 0 on the version row opens the store page.
            feedback.setOnPreferenceClickListener(new AppLinkListener(this, 1));

            // reminders
            Preference addQuotes = findPreference(getString(R.string.key_reminder_preference));
            // SettingsActionListener 1 opens the reminder list and may switch notifications back
            // on.
            addQuotes.setOnPreferenceClickListener(new SettingsActionListener(this, 1));

            // credits
            Preference social = findPreference(getString(R.string.key_follow_social_preference));
            social.setOnPreferenceClickListener(new SocialCreditsListener(this, 1));

            // privacy policy
            Preference privacy = findPreference(getString(R.string.key_privacy_preference));
            privacy.setOnPreferenceClickListener(new AppLinkListener(this, 2));

            // font size
            SeekBarPreference fontSize = findPreference(getString(R.string.key_font_size_preference));
            // The slider moves in steps of 5; the stored value defaults to 0 when unset, and
            // formatFontSize turns it into the title text.
            fontSize.setSeekBarIncrement(5);
            fontSize.setOnPreferenceChangeListener(new QuoteCallbacks(this, fontSize));
            // show the font size in the title
            int progress = preferences.getInt(getString(R.string.key_font_size_preference), 0);
            fontSize.setTitle("Font size - " + Utils.formatFontSize(progress));

            // speech
            int ratePercent, pitchPercent;
            // Both speech values default to 100 percent when they were never stored.
            ratePercent = preferences.getInt(getString(R.string.key_speech_preference), 100); // in percentage
            pitchPercent = preferences.getInt(getString(R.string.key_pitch_preference), 100); // in percentage
            // speech rate
            SeekBarPreference speechRate = findPreference(getString(R.string.key_speech_preference));
            // The rate and pitch sliders move in steps of 10 percent, for example from 100 to 110.
            speechRate.setSeekBarIncrement(10);
            speechRate.setOnPreferenceChangeListener(new SpeechChangeListener(this, 3, speechRate));
            // show the speech rate percent in the title
            speechRate.setTitle("Speech rate - ".concat(Utils.formatPercent(ratePercent)));

            // speech pitch
            SeekBarPreference speechPitch = findPreference(getString(R.string.key_pitch_preference));
            speechPitch.setSeekBarIncrement(10);
            speechPitch.setOnPreferenceChangeListener(new QuoteLoadTask(this, speechPitch));
            // show the speech pitch percent in the title
            speechPitch.setTitle("Pitch - ".concat(Utils.formatPercent(pitchPercent)));


            // text-to-speech settings
            Preference speechPreference = findPreference(getString(R.string.key_check_speech_preference));
            speechPreference.setOnPreferenceClickListener(new SettingsActionListener(this, 2));

            // version
            Preference version = findPreference(getString(R.string.key_version_preference));
            version.setOnPreferenceClickListener(new AppLinkListener(this, 0));
            version.setSummary("app version: 3.4");

            // rate
            Preference rate = findPreference(getString(R.string.key_rate_preference));
            // SettingsActionListener 0 opens the store page and records the app as rated.
            rate.setOnPreferenceClickListener(new SettingsActionListener(this, 0));

            // instagram
            Preference instaPreference = findPreference(getString(R.string.key_insta_preference));
            // SocialCreditsListener 0 opens the social profile; the credits row above uses index
            // 1, which falls to its default branch.
            instaPreference.setOnPreferenceClickListener(new SocialCreditsListener(this, 0));

        } catch (Exception ex) {
            Utils.logException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the fragment is destroyed would outlive its host window, so
        // it is dismissed here.
        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so preference changes are handled only while
        // the screen is in the foreground.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    public void onResume() {
        super.onResume();
        // Registered before setChecked runs below; when setChecked changes the stored value, the
        // change is delivered to onSharedPreferenceChanged.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);


        // Set when the user was sent to system settings and cleared on the return; if permission
        // is now granted, the master switch is stored as on and all reminders are rescheduled.
        if(awaitingPermission) {
            awaitingPermission = false;
            boolean granted = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;

            if(granted) {
                // The key is written through Prefs, and scheduleAllReminders turns every stored
                // alarm on with a fresh schedule; with no alarms it opens the reminder list
                // instead.
                alarmRepository.putBoolean((getString(R.string.key_notifications_preference)), true);
                notificationsEnabled = true;
                scheduleAllReminders();
            }
        }

        // get and show reminder summary
        try {
            // sortReminders orders the list in place by hour and then minute, so the summary lists
            // times from earliest to latest.
            ArrayList<LocalAlarm> alarms = alarmRepository.getAlarms(getActivity());

            sortReminders(alarms);

            String rs = "";
            int aCount = 0;
            for (LocalAlarm alarm : alarms) {
                if(alarm != null && !alarm.getAlarmTimeAM_PM().isEmpty() && alarm.isAlarmOn()) {
                    // The separator is added only once rs already holds text, so two enabled
                    // alarms give their two time strings joined by a comma and a space, with none
                    // in front. Alarms that are null, off or have an empty time string are
                    // skipped.
                    String comma = (rs.trim().length() > 0) ? ", " : "";
                    rs += comma + alarm.getAlarmTimeAM_PM();
                    aCount++;
                }
            }
            if (rs.isEmpty()){
                rs = "Click to add reminders";
            }

            reminderPreference.setSummary(rs);

            // A missing key counts as on.
            notificationsEnabled = preferences.getBoolean(getString(R.string.key_notifications_preference), true);
            if(aCount > 0 && !notificationsEnabled) { // alarms are on, so the master switch counts as on
                notificationsEnabled = true;
            }
            // Permission overrides both checks above. For example, a stored false with one enabled
            // alarm gives true, and then a missing POST_NOTIFICATIONS permission turns it false
            // and shows the disabled summary.
            boolean granted = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                notificationPreference.setSummary(getString(R.string.is_enabled));
            }
            else {
                notificationsEnabled = false;
                notificationPreference.setSummary(getString(R.string.notifications_disabled));
            }
            notificationPreference.setChecked(notificationsEnabled);
        } catch (Exception ex) {
            Utils.logException(ex);
        }
    }

    //A simple sorting for sorting the reminders by their time(hours).
    public static void sortReminders(ArrayList<LocalAlarm> alarms) {

        // Sorts in place in two exchange passes. This first pass compares each position with every
        // later one and swaps when the later hour is smaller, leaving the list ordered by hour
        // with equal hours adjacent; for example, hours 9, 7, 9 become 7, 9, 9.
        for (int i = 0; i < alarms.size(); i++) {
            int j = i + 1;
            while (j <= alarms.size() - 1) {
                //Sorting reminders(alarms) based on their hourly times.
                if (alarms.get(i).getHour() > alarms.get(j).getHour()) {
                    Collections.swap(alarms, i, j);
                }
                j++;
            }
        }

        // The second pass swaps only pairs with the same hour where the first has the larger
        // minute, so hour order is kept; for example, 7:00, 9:30, 9:15 becomes 7:00, 9:15, 9:30.
        // An empty or one-item list passes through unchanged.
        for (int i = 0; i < alarms.size(); i++) {
            int j = i + 1;
            while (j <= alarms.size() - 1) {
                //Rearranging(swapping) reminders(alarms) having same hour but different minutes.
                if (alarms.get(i).getHour() == alarms.get(j).getHour()) {
                    LocalAlarm oneReminder = alarms.get(i);
                    LocalAlarm otherReminder = alarms.get(j);
                    if (oneReminder.getMinute() > otherReminder.getMinute()) {
                        Collections.swap(alarms, alarms.indexOf(oneReminder), alarms.indexOf(otherReminder));
                    }
                }
                j++;
            }
        }
    } //END sortReminders method

    /**
     * Called when notifications are turned off. Each alarm that is on is removed from Prefs, has
     * its system alarm cancelled by ID, and is then marked off and written back. Alarms already
     * off are left untouched, and any failure is logged and ends the loop.
     */
    void cancelAllReminders(){
        try {
            Context context = getActivity();
            // get alarms from model, disable all and then cancel from alarm manager
            ArrayList<LocalAlarm> alarms = alarmRepository.getAlarms(context);
            for (LocalAlarm alarm : alarms) {
                if(alarm.isAlarmOn()){
                    alarmRepository.deleteAlarm(alarm);

                    NotificationHelper.cancelAlarmById(context, alarm.getAlarmID());

                    alarm.setAlarmOn(false);
                    alarmRepository.updateAlarm(alarm);

                }
            }
            // The summary is reset to the empty-state text because, once the loop finishes, no
            // alarm is on.
            reminderPreference.setSummary("Click to add reminders");
        }
        catch (Exception ex){
            Utils.logException(ex);
        }
    }

    /**
     * Called when notifications are turned on with permission. An empty list opens the reminder
     * list so the user can add one. Otherwise every alarm, on or off, has its old system alarm
     * cancelled and a new daily alarm scheduled at its hour and minute, stores the returned ID, is
     * marked on and written back, and the summary lists all their times. A null list does nothing.
     */
    void scheduleAllReminders(){
        try {
            Context context = getActivity();
            // get alarms from model, disable and then cancel from alarm manager, enable and then create new alarm manager instance
            ArrayList<LocalAlarm> alarms = alarmRepository.getAlarms(context);
            if(alarms != null && alarms.size() == 0) {
                startActivity(new Intent(context, NotificationListActivity.class));
            }
            else if(alarms != null) {
                String rs = "";

                for (LocalAlarm alarm : alarms) {

                    alarmRepository.deleteAlarm(alarm);

                    // Cancelling the old ID first keeps the earlier system alarm from staying
                    // scheduled next to the new one.
                    NotificationHelper.cancelAlarmById(context, alarm.getAlarmID());

                    // scheduleDailyAlarm returns the new alarm's ID, which replaces the old one so
                    // that a later cancelAllReminders cancels the right alarm.
                    alarm.setAlarmID(NotificationHelper.scheduleDailyAlarm(context,
                            alarm.getHour(), alarm.getMinute()));
                    alarm.setAlarmOn(true);
                    alarmRepository.updateAlarm(alarm);

                    String comma = (rs.trim().length() > 0) ? ", " : "";
                    rs += comma + alarm.getAlarmTimeAM_PM();
                }
                reminderPreference.setSummary(rs);
            }
        }
        catch (Exception ex){
            Utils.logException(ex);
        }
    }

    /**
     * Runs for each stored key change while the fragment is resumed. For the notification key it
     * branches on the new value and the permission: on with permission schedules every reminder;
     * on without permission shows a dialog leading to system settings; off with permission shows
     * the allow/disable dialog; off without permission cancels every reminder and resets AppState.
     * The theme key switches night mode and recreates the activity, and four content toggles only
     * log an analytics event.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (getString(R.string.key_notifications_preference).equals(key)) {
            // A missing value reads as false.
            boolean result = sharedPreferences.getBoolean(key, false);
            // reminderPreference is null until onCreatePreferences has run, and no branch runs
            // before then.
            if (reminderPreference != null) {
                boolean granted = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;

                // if master setting is true, and app is granted notification permission
                if (result && granted) {
                    // schedule the reminders
                    notificationsEnabled = true;
                    scheduleAllReminders();
                } else if(result && !granted) {
                    // show dialog to the user asking for granting of notification permission
                    try {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
                        builder.setCancelable(true);

                        String appName = getResources().getString(R.string.app_name);
                        builder.setTitle(getResources().getString(R.string.no_notification_permission_title, appName));
                        builder.setMessage(getString(R.string.no_notification_permission_message));

                        // Listener 0 sets awaitingPermission and opens system settings; listener 1
                        // turns the switch back off.
                        builder.setPositiveButton("APP SETTINGS", new NotificationSettingsDialogListener(this, 0));

                        builder.setNegativeButton(getString(R.string.cancel), new NotificationSettingsDialogListener(this, 1));

                        AlertDialog dialog = builder.create();
                        dialog.show();

                        Utils.logEvent(analytics, logTag , "NOT_OPEN_SETTINGS_DIALOG", "SHOW_DIALOG");
                    } catch (Exception ex) {
                        Utils.logException(ex);
                    }
                }
                else if(granted) {
                    // show alert dialog asking user to allow or disable notifications
                    try {
                        // Stored in the field so that NotificationDialogButtonListener can dismiss
                        // it and onDestroy can close it.
                        notificationDialog = new Dialog(getContext(), R.style.Dialog_Primary);
                        notificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        notificationDialog.setCancelable(false); //cancel only by pressing one of the buttons
                        notificationDialog.setContentView(R.layout.dialog_notifications);
                        notificationDialog.getWindow().getAttributes().windowAnimations = R.style.Animation_Slide;
                        notificationDialog.getWindow().setBackgroundDrawableResource(R.color.dialog_background);

                        TextView title = notificationDialog.findViewById(R.id.title);
                        TextView message = notificationDialog.findViewById(R.id.message);
                        MaterialButton allowButton = notificationDialog.findViewById(R.id.button_allow);
                        MaterialButton disableButton = notificationDialog.findViewById(R.id.button_disable);
                        AppCompatImageView closeButton = notificationDialog.findViewById(R.id.button_close);


                        title.setText(getString(R.string.not_title));
                        message.setText(getString(R.string.not_body));
                        allowButton.setText("Allow Notifications");
                        disableButton.setText("Disable");

                        disableButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.secondaryColor));
                        disableButton.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryTextColor));

                        // Index 0 turns the switch back on, 1 cancels all reminders, and 2 closes
                        // the dialog and re-checks the switch only if permission is still granted.
                        // Because the dialog is not cancelable, these buttons are its only exits.
                        allowButton.setOnClickListener(new NotificationDialogButtonListener(this, 0));
                        disableButton.setOnClickListener(new NotificationDialogButtonListener(this, 1));
                        closeButton.setOnClickListener(new NotificationDialogButtonListener(this, 2));

                        notificationDialog.show();

                        Utils.logEvent(analytics, logTag , "SETTINGS", "NOT_SHOW_DIALOG");
                    }
                    catch (Exception ex){
                        Utils.logException(ex);
                    }
                }
                else {
                    // notifications switched off without permission, cancel all reminders
                    notificationsEnabled = false;
                    cancelAllReminders();
                    AppState.resetState();
                }
            }
        }
        else if(getString(R.string.key_theme_preference).equals(key)) {
            // Any value other than the light or dark strings, including the default, follows the
            // system setting.
            String s = sharedPreferences.getString(key, getString(R.string.theme_default));

            try {
                if (s.equals(getString(R.string.theme_light))) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // deactivate dark theme
                    Utils.logEvent(analytics, logTag , "SETTINGS", "LIGHT_MODE");
                } else if (s.equals(getString(R.string.theme_dark))) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    Utils.logEvent(analytics, logTag , "SETTINGS", "NIGHT_MODE");
                }
                else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    Utils.logEvent(analytics, logTag , "SETTINGS", "DEFAULT_MODE");
                }

                // Recreating applies the new night mode to the current screen; the parent
                // activity, when present, is recreated as well.
                getActivity().recreate();
                if(getActivity() != null && getActivity().getParent() != null) {
                    getActivity().getParent().recreate();
                }
            }
            catch (Exception e) {
                Utils.logException(e);
            }
        }
        else if(getString(R.string.key_show_image_str).equals(key)) {
            // These last four keys only record their new state as an event; for example, turning
            // images on logs PICTURE_NOT_ENABLED. Keys that match none of the branches are
            // ignored.
            boolean val = sharedPreferences.getBoolean(key, false);
            Utils.logEvent(analytics, logTag , "SETTINGS", "PICTURE_NOT_".concat(val ? "ENABLED" : "DISABLED"));

        }
        else if(getString(R.string.key_show_video_str).equals(key)) {
            boolean val = sharedPreferences.getBoolean(key, false);
            Utils.logEvent(analytics, logTag , "SETTINGS", "VIDEO_NOT_".concat(val ? "ENABLED" : "DISABLED"));

        } else if(getString(R.string.key_load_from_remote_str).equals(key)) {
            boolean val = sharedPreferences.getBoolean(key, false);
            Utils.logEvent(analytics, logTag , "SETTINGS", "REMOTE_NOT_".concat(val ? "ENABLED" : "DISABLED"));

        } else if(getString(R.string.key_show_article_str).equals(key)) {
            boolean val = sharedPreferences.getBoolean(key, false);
            Utils.logEvent(analytics, logTag , "SETTINGS", "ARTICLE_NOT_".concat(val ? "ENABLED" : "DISABLED"));

        }
    }

}
