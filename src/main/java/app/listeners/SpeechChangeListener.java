package app.listeners;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import app.quotes.Utils;
import app.settings.SettingsFragment;

/**
 * Speech rate slider listener: stores the new value and shows it in the title, like the font size
 * and pitch sliders.
 */
public final class SpeechChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;
    public final SeekBarPreference preference;

    public SpeechChangeListener(SettingsFragment settingsFragment, int kind, SeekBarPreference seekBarPreference) {
        this.fragment = settingsFragment;
        this.preference = seekBarPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference changed, Object newValue) {
        // The new value must be an Integer, as a SeekBarPreference reports it, or the cast throws.
        int value = (Integer) newValue;
        preference.setValue(value);
        // A value of 150 gives the title "Speech rate - 150%".
        preference.setTitle("Speech rate - ".concat(Utils.formatPercent(value)));
        // The returned false keeps the framework from storing the value a second time.
        Utils.logEvent(fragment.analytics, fragment.logTag, "SETTINGS", "SPEECH_ADJUST");
        // The value is already stored by setValue above.
        return false;
    }
}
