/*
 * Receives the four phases of a back gesture: start, progress, commit and cancel.
 */
package app.back;

public interface BackListener {
  void start(androidx.activity.BackEventCompat backEvent);

  void progress(androidx.activity.BackEventCompat backEvent);

  void commit();

  void cancel();
}
