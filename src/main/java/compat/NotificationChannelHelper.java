package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Builds and looks up the app's one notification channel, id "1000" (Android O and above).
 */
public final class NotificationChannelHelper {

    /**
     * Android keys a channel and the user's settings for it on this id. Changing it makes a
     * separate channel.
     */
    public static final String CHANNEL_ID = "1000";

    public static NotificationChannel getChannel(NotificationManager manager) {
        // Returns null while no channel with this id has been created.
        return manager.getNotificationChannel(CHANNEL_ID);
    }

    /**
     * Nothing is cached between calls, so there is nothing to reset before a new channel is built.
     */
    public static void reset() {
    }

    public static NotificationChannel newChannel() {
        // Starts at default importance. setImportance raises it, but Android ignores importance
        // changes once the channel has been created.
        return new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void setLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void setBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    /**
     * The app defines no channel groups, so the channel stays outside any group.
     */
    public static void setGroup(NotificationChannel channel) {
        channel.setGroup(null);
    }

    public static void setImportance(NotificationChannel channel) {
        channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
    }
}
