/*
 * Turns connectivity broadcasts into callbacks, and the mode decides how connectivity is read and
 * who is told. Mode 0 asks a NetworkMonitor and reports both gains and losses. Any other mode
 * queries ConnectivityManager and only signals the ConnectivityListener's controller when the
 * network comes up. Both paths keep the last reading in connected, so repeated broadcasts with no
 * change trigger nothing.
 */
package app.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import connectivity.ConnectivityListener;

/**
 * This class receives network changes and notifies its listener
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
  public final Object listener;
  /**
   * Selects the branch in onReceive: 0 expects a NetworkMonitor and any other value a
   * ConnectivityListener. A listener of the wrong type makes the cast in onReceive fail.
   */
  public int mode;
  /**
   * Last observed state; it starts false, so the first connected reading counts as a change.
   */
  public boolean connected = false;


  /**
   * Construtor para um listener de estado da conexão
   */
  public ConnectivityReceiver(int mode, Object listener) {
    super();
    this.mode = mode;
    this.listener = listener;
  }

  /**
   * Construtor
   *
   * @param connectivityListener gereciador de conectividade
   */

  public ConnectivityReceiver(ConnectivityListener connectivityListener) {
    this(1, connectivityListener);
  }

  public ConnectivityReceiver(NetworkMonitor listener) {
    this(0, listener);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    switch(mode) {
      case 0: {
        NetworkMonitor listener = (NetworkMonitor)this.listener;
        // isConnected is read once; the check and the stored flag both use this reading.
        boolean isConnected = listener.isConnected();

        if (isConnected && !this.connected) {
          listener.onConnectivityChanged(true);

        } else if (!isConnected && this.connected) {
          listener.onConnectivityChanged(false);
        }

        this.connected = isConnected;
        break;
      }
      default: {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
        boolean wasConnected = this.connected;
        boolean isConnected =  mNetworkInfo != null && mNetworkInfo.isConnected();
        this.connected = isConnected;

        if(wasConnected == false && isConnected == true) {
          ((ConnectivityListener)listener).controller.onNetworkAvailable();
        }

        break;
      }
    }
  }
}
