/*
 * Turns a popup-menu choice into an action: opening a credit dialog for the current picture quote,
 * editing or removing a notification alarm, or watching, sharing or following a video. Each branch
 * gives click feedback first and logs an analytics event naming the action; the credit and video
 * actions catch and log their own exceptions, while the alarm actions do not. A menu item that no
 * branch matches gets the feedback and nothing else.
 */
package app.actions;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.activities.DetailQuoteImageActivity;
import com.galnonia.torvevio.activities.MainActivity;
import com.galnonia.torvevio.activities.NotificationListActivity;
import com.galnonia.torvevio.models.QuoteImage;
import com.galnonia.torvevio.models.VideoInfo;

import java.util.ArrayList;

import app.quotes.Utils;
import app.quotes.ui.VideoAdapter;

/**
 * Popup menu handler for three owners picked by kind: 0 the detail image screen, 1 the
 * notification list, and any other value an ActionClickListener whose outer is a VideoAdapter and
 * whose second is a VideoInfo. Every branch returns false.
 */
public final class MenuItemClickHandler implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object owner;

    public MenuItemClickHandler(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                DetailQuoteImageActivity detailQuoteImageActivity = (DetailQuoteImageActivity) obj;
                Utils.clickFeedback(detailQuoteImageActivity.activity);
                // Only the credit item does anything here; other items get feedback alone.
                if (menuItem.getItemId() == R.id.credit) {
                    try {
                        ArrayList arrayList = MainActivity.selectedQuoteList;
                        // With a null or empty list no dialog is built, but OPEN_CREDIT_INFO is
                        // still logged below.
                        if (arrayList != null && arrayList.size() != 0) {
                            Dialog dialog = new Dialog(detailQuoteImageActivity, R.style.AppTheme_Dialog);
                            // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title
                            // bar.
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_credit);
                            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_slide_scale;
                            dialog.getWindow().setBackgroundDrawableResource(2131099790);
                            TextView textView = (TextView) dialog.findViewById(R.id.lblQuoteTxt);
                            TextView textView2 = (TextView) dialog.findViewById(R.id.lblCredit);
                            // storyPos is updated by QuotePageListener on each page change; a
                            // position outside the list throws, the catch below logs it, and no
                            // dialog appears.
                            QuoteImage quoteImage = (QuoteImage) MainActivity.selectedQuoteList.get(detailQuoteImageActivity.storyPos);
                            int quoteId = quoteImage.id;
                            // When getA is empty the credit line is hidden and creditUrl keeps
                            // whatever value it held before.
                            if (!quoteImage.getA().isEmpty()) {
                                String creditText = quoteImage.getA();
                                detailQuoteImageActivity.creditUrl = quoteImage.getAu();
                                // Underline the credit when it links somewhere.
                                if (!detailQuoteImageActivity.creditUrl.isEmpty()) {
                                    creditText = "<u>" + creditText + "</u>";
                                }
                                // Parsing as HTML renders the added <u> tag along with any markup
                                // already in the text, and LinkMovementMethod makes links inside
                                // it tappable.
                                textView.setText(Html.fromHtml(creditText));
                                textView.setMovementMethod(LinkMovementMethod.getInstance());
                                textView.setTextColor(detailQuoteImageActivity.getResources().getColor(R.color.colorWhite));
                                textView.setVisibility(0);
                            } else {
                                // 8 is View.GONE, so the hidden line takes no space in the dialog.
                                textView.setVisibility(8);
                            }
                            // The second line shows an identifier built from the quote id, e.g. id
                            // 42 gives img_42_ge.
                            textView2.setText("img_" + quoteId + "_ge");
                            ((AppCompatImageView) dialog.findViewById(R.id.btnCloseDialog)).setOnClickListener(new ImageCreditDialogClickListener(detailQuoteImageActivity, dialog, 0));
                            textView.setOnClickListener(new ImageCreditDialogClickListener(detailQuoteImageActivity, dialog, 1));
                            dialog.show();
                        }
                    } catch (Exception e) {
                        Utils.logException(e);
                    }
                    Utils.logEvent(detailQuoteImageActivity.analytics, detailQuoteImageActivity.tag, "DETAIL_IMAGE_QUOTE", "OPEN_CREDIT_INFO");
                }
                return false;
            case 1:
                NotificationListActivity notificationListActivity = (NotificationListActivity) obj;
                Utils.clickFeedback(notificationListActivity.activity);
                int itemId = menuItem.getItemId();
                // editAlarm is static and takes the activity; only the remove branch refreshes the
                // adapter and shows a snackbar.
                if (itemId == R.id.edit_date_time) {
                    NotificationListActivity.editAlarm(notificationListActivity);
                    Utils.logEvent(notificationListActivity.analytics, notificationListActivity.logTag, "NOTIFICATION_LIST", "EDIT_ALARM");
                    return false;
                } else if (itemId != R.id.remove_alarm) {
                    return false;
                } else {
                    notificationListActivity.removeAlarm();
                    // The adapter is told its data changed right after removeAlarm, before the
                    // confirmation appears.
                    notificationListActivity.adapter.notifyDataSetChanged();
                    Utils.showSnackbar(notificationListActivity.rootLayout, notificationListActivity.anchorLayout, "Notification removed", -1);
                    Utils.logEvent(notificationListActivity.analytics, notificationListActivity.logTag, "NOTIFICATION_LIST", "DELETE_ALARM");
                    return false;
                }
            default:
                ActionClickListener actionClickListener = (ActionClickListener) obj;
                // Feedback uses the adapter's context because this owner is a listener, not an
                // activity.
                Utils.clickFeedback(((VideoAdapter) actionClickListener.outer).context);
                int videoItemId = menuItem.getItemId();
                if (videoItemId == R.id.watch_option) {
                    VideoAdapter videoAdapter = (VideoAdapter) actionClickListener.outer;
                    String url = ((VideoInfo) actionClickListener.second).getUrl();
                    String videoName = ((VideoInfo) actionClickListener.second).getVideoName();
                    videoAdapter.getClass();
                    try {
                        // A chooser is shown so the user picks which app opens the video URL.
                        Intent createChooser = Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(url)), "Open With");
                        videoAdapter.context.startActivity(createChooser);
                        // The preference is written only while the adapter's flag is still false;
                        // the flag itself is not changed here.
                        if (!videoAdapter.likeShareWatchToastShown) {
                            videoAdapter.prefs.putBoolean("KEY_VIDEO_LIKE_SHARE_WATCH_TOAST", true);
                        }
                        // VIDEO_WATCH is sent only if starting the chooser succeeded; the
                        // VIDEO_BUTTONS WATCH event below is sent either way.
                        Utils.logEvent(videoAdapter.firebaseAnalytics, videoAdapter.tag, "VIDEO_WATCH", videoName);
                    } catch (Exception e2) {
                        Utils.logException(e2);
                    }
                    Utils.logEvent(videoAdapter.firebaseAnalytics, videoAdapter.tag, "VIDEO_BUTTONS", "WATCH");
                    return false;
                } else if (videoItemId == R.id.share_option) {
                    VideoAdapter videoAdapter3 = (VideoAdapter) actionClickListener.outer;
                    String url2 = ((VideoInfo) actionClickListener.second).getUrl();
                    String videoName2 = ((VideoInfo) actionClickListener.second).getVideoName();
                    videoAdapter3.getClass();
                    try {
                        // The URL is shared as plain text through a chooser titled with the
                        // share_via string.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", url2);
                        videoAdapter3.context.startActivity(Intent.createChooser(intent, videoAdapter3.context.getString(R.string.share_via)));
                        Utils.logEvent(videoAdapter3.firebaseAnalytics, videoAdapter3.tag, "VIDEO_SHARE", videoName2);
                    } catch (Exception e3) {
                        Utils.logException(e3);
                    }
                    Utils.logEvent(videoAdapter3.firebaseAnalytics, videoAdapter3.tag, "VIDEO_BUTTONS", "SHARE");
                    return false;
                } else if (videoItemId != R.id.subscribe_option) {
                    return false;
                } else {
                    // Unlike watch, subscribe starts the VIEW intent with no chooser and sends no
                    // per-video event.
                    VideoAdapter videoAdapter5 = (VideoAdapter) actionClickListener.outer;
                    String subscribeUrl = ((VideoInfo) actionClickListener.second).getSubscribeUrl();
                    videoAdapter5.getClass();
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(subscribeUrl));
                        videoAdapter5.context.startActivity(intent2);
                    } catch (Exception e4) {
                        Utils.logException(e4);
                    }
                    Utils.logEvent(videoAdapter5.firebaseAnalytics, videoAdapter5.tag, "VIDEO_BUTTONS", "SUBSCRIBE");
                    return false;
                }
        }
    }
}
