/*
 * Frees the captured MediaPlayer once playback completes, resetting and then releasing it; the
 * player passed to onCompletion is not used.
 */
package app.notification;

import android.media.MediaPlayer;

public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public PlayerReleaseListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (player != null) {
            player.reset();
            player.release();
        }
    }
}
