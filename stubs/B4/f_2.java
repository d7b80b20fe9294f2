// Stands in for a library internal merged into the app (grpc network receiver); reached by no job.
package B4;

public class f_2 extends android.content.BroadcastReceiver {
    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
    }
}
