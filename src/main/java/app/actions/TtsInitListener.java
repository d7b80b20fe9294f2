/*
 * Completes text-to-speech setup for the article screen once the engine reports its init status.
 * On success, it sets the app configuration locale on act.tts. A missing or unsupported language
 * shows a snackbar, logs an event and clears ttsSupported. Otherwise, speech rate and pitch are
 * applied from saved preferences. A failed init also clears ttsSupported and logs a
 * TTS_INIT_FAILED event.
 */
package app.actions;

import android.speech.tts.TextToSpeech;

import com.galnonia.torvevio.activities.DetailArticleActivity;

import app.quotes.Utils;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final DetailArticleActivity activity;

    public TtsInitListener(DetailArticleActivity activity) {
        this.activity = activity;
    }

    public final void onInit(int initStatus) {
        DetailArticleActivity act = activity;
        if (initStatus == TextToSpeech.SUCCESS) {

            Locale ttsLocale = act.activity.getApplicationContext()
                    .getResources().getConfiguration().locale;

            if (ttsLocale != null) {
                act.tts.isLanguageAvailable(ttsLocale);
                ttsLocale.getVariant();
                ttsLocale.toString();
                ttsLocale.getCountry();
                ttsLocale.getDisplayName();
            }

            // Without a configuration locale the default one is tried, and named on failure.
            if (ttsLocale == null) {
                ttsLocale = Locale.getDefault();
            }
            int langResult = act.tts.setLanguage(ttsLocale);

            // Only these two results stop setup; any other result goes on to rate and pitch. The
            // logged label ends with the locale's country, which is empty for a language-only
            // locale, giving "TTS_ERROR_".
            if (langResult == TextToSpeech.LANG_MISSING_DATA
                    || langResult == TextToSpeech.LANG_NOT_SUPPORTED) {

                Utils.showSnackbar(act.rlRoot, act.adView,
                        "Sorry, no text-to-speech language available (" +
                                ttsLocale.getDisplayName() + ")",
                        -1);

                Utils.logEvent(act.analytics, act.TAG,
                        "DETAIL_ARTICLE",
                        "TTS_ERROR_" + ttsLocale.getCountry());

                act.ttsSupported = false;
                return;
            }

            float speechRate;
            float speechPitch;

            try {
                // Both preferences default to 100 when unset, and Utils.toRateString turns them
                // into strings that are parsed as floats. If anything throws, both fall back to
                // 1.0, the engine's normal rate and pitch.
                int savedRate = act.preferences.getInt(
                        act.getString(2131951806), 100);
                int savedPitch = act.preferences.getInt(
                        act.getString(2131951804), 100);

                speechRate = Float.parseFloat(Utils.toRateString(savedRate));
                speechPitch = Float.parseFloat(Utils.toRateString(savedPitch));
            } catch (Exception ex) {
                Utils.logException(ex);
                speechRate = 1.0f;
                speechPitch = 1.0f;
            }

            // Rate and pitch are applied only on the success path, after the language has been
            // accepted.
            act.tts.setSpeechRate(speechRate);
            act.tts.setPitch(speechPitch);

        } else {
            act.ttsSupported = false;
            Utils.logEvent(act.analytics, act.TAG,
                    "DETAIL_ARTICLE", "TTS_INIT_FAILED");
        }
    }
}
