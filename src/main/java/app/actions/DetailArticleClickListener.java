/*
 * Handles four controls on the article detail screen, picked by type. Type 0 builds and shows the
 * credit dialog, 1 toggles text-to-speech, 2 shares the article's source link through a chooser,
 * and any other type toggles a disclaimer text. Every branch gives click feedback first and ends
 * with AppState.incrementActionCount, so each tap counts once whether or not its work succeeded.
 * The credit dialog wires its close button and source link to CreditDialogClickListener types 0
 * and 1, passing the same dialog to both.
 */
package app.actions;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailArticleActivity;
import com.galnonia.torvevio.activities.MainActivity;

import app.quotes.AppState;
import app.quotes.Utils;

public final class DetailArticleClickListener
        implements View.OnClickListener {
    public final int type;
    public final DetailArticleActivity outer;

    public DetailArticleClickListener(DetailArticleActivity outer, int type) {
        this.type = type;
        this.outer = outer;
    }

    public final void onClick(View view) {

        switch (type) {

            case 0: {
                DetailArticleActivity act = outer;
                Utils.clickFeedback(act.activity);
                Utils.animateClick(act.activity, view);

                try {
                    // All dialog building runs inside one try. A missing view or window in the
                    // layout is logged instead of crashing the click, and the VIEW_SOURCE event
                    // below still fires.
                    Dialog dialog = new Dialog(act, 2132017862);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(2131558511);
                    dialog.getWindow().getAttributes().windowAnimations =
                            2132018378;
                    dialog.getWindow().setBackgroundDrawableResource(
                            2131099790);

                    TextView creditText = dialog.findViewById(R.id.dialog_credit_text);
                    TextView creditLink = dialog.findViewById(R.id.dialog_credit_link);

                    // The author line is only made visible for a non-null, non-empty author, and
                    // the text is trimmed first. Otherwise the view keeps whatever visibility the
                    // layout gives it.
                    if (MainActivity.selectedArticle.getAuthor() != null &&
                            !MainActivity.selectedArticle.getAuthor().isEmpty()) {

                        creditText.setText(
                                "Author: " + MainActivity.selectedArticle.getAuthor().trim());
                        creditText.setVisibility(View.VISIBLE);
                    }

                    if (MainActivity.selectedArticle.getSrc() != null &&
                            !MainActivity.selectedArticle.getSrc().isEmpty()) {

                        // The source is wrapped in underline and italic tags and rendered through
                        // Utils.fromHtml. LinkMovementMethod lets links inside that text respond
                        // to taps.
                        creditLink.setText(
                                Utils.fromHtml("Article Source: <u><i>" +
                                        MainActivity.selectedArticle.getSrc() + " </i></u>"));
                        creditLink.setMovementMethod(LinkMovementMethod.getInstance());
                        // The link colour and its visibility are set only when a source exists.
                        creditLink.setTextColor(act.getResources().getColor(2131100513));
                        creditLink.setVisibility(View.VISIBLE);
                    }

                    AppCompatImageView closeButton = dialog.findViewById(R.id.dialog_credit_close);
                    closeButton.setOnClickListener(
                            new CreditDialogClickListener(act, dialog, 0));

                    // The link listener is attached even when the source is empty and the link
                    // stays in its layout state.
                    creditLink.setOnClickListener(
                            new CreditDialogClickListener(act, dialog, 1));

                    dialog.show();
                } catch (Exception e) {
                    Utils.logException(e);
                }

                Utils.logEvent(act.analytics, act.TAG,
                        "DETAIL_ARTICLE", "VIEW_SOURCE");
                AppState.incrementActionCount();
                break;
            }

            case 1: {
                DetailArticleActivity act = outer;
                Utils.clickFeedback(act.activity);

                // There are three states. With no engine yet, a tap only calls initTextToSpeech
                // and starts nothing. With an engine and auto-speak off, a tap turns it on and
                // starts speaking. With auto-speak on, a tap turns it off.
                if (act.tts == null) {
                    act.initTextToSpeech();
                } else if (!act.isAutoSpeak) {
                    act.isAutoSpeak = true;
                    Utils.showSnackbar(act.rlRoot, act.adView,
                            act.getString(2131952022), -1);
                    // Speaking starts right after the flag is set, and the button icon is swapped
                    // afterwards.
                    act.speakArticle();
                    act.ibFav.setImageResource(
                            2131231166);
                    Utils.logEvent(act.analytics, act.TAG,
                            "DETAIL_ARTICLE", "TTS_ON");
                } else {
                    act.isAutoSpeak = false;
                    // stop is called only when the engine exists and TtsInitListener has left
                    // ttsSupported true. The flag and the icon are reset either way.
                    if (act.ttsSupported && act.tts != null) {
                        act.tts.stop();
                    }
                    act.ibFav.setImageResource(
                            2131231167);
                    Utils.logEvent(act.analytics, act.TAG,
                            "DETAIL_ARTICLE", "TTS_OFF");
                }

                AppState.incrementActionCount();
                break;
            }

            case 2: {
                DetailArticleActivity act = outer;
                Utils.clickFeedback(act.activity);

                try {
                    Utils.showSnackbar(act.rlRoot, act.adView,
                            act.getString(2131952084), -1);

                    // Only the source link from MainActivity.selectedArticle is sent, as plain
                    // text under EXTRA_TEXT.
                    String shareUrl = MainActivity.selectedArticle.getSrc();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    act.startActivity(Intent.createChooser(shareIntent,
                            act.getResources().getString(2131952083)));

                    Utils.logEvent(act.analytics, act.TAG,
                            "DETAIL_ARTICLE", "SHARE_CONTENT");
                } catch (Exception e) {
                    Utils.showSnackbar(act.rlRoot, act.adView,
                            act.getString(2131951752), -1);
                    Utils.logException(e);
                }

                AppState.incrementActionCount();
                break;
            }

            default: {
                DetailArticleActivity act = outer;
                Utils.clickFeedback(act.activity);
                Utils.animateClick(act.activity, view);

                // The toggle follows the current visibility: VISIBLE goes to GONE, while INVISIBLE
                // or GONE goes to VISIBLE. The preview image background is swapped to match.
                if (act.tvAd2.getVisibility() == View.VISIBLE) {
                    act.tvAd2.setVisibility(View.GONE);
                    act.ivAdPreviewImage.setBackgroundResource(
                            2131230952);
                } else {
                    act.tvAd2.setVisibility(View.VISIBLE);
                    act.ivAdPreviewImage.setBackgroundResource(
                            2131230954);
                }

                Utils.logEvent(act.analytics, act.TAG,
                        "DETAIL_ARTICLE", "VIEW_DISCLAIMER");
                AppState.incrementActionCount();
                break;
            }
        }
    }
}
