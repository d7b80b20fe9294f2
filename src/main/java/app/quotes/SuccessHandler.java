/*
 * Delivers the bytes of a successful Storage download to its ByteCallback. Both type values pass
 * the array on unchanged; type only mirrors the codes FailureHandler uses.
 */
package app.quotes;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessHandler implements OnSuccessListener<byte[]> {

        public final ByteCallback callback;
   public  final int type;

        public SuccessHandler(ByteCallback callback, int type) {
            this.type = type;
            this.callback = callback;
        }
        @Override
        public final void onSuccess(byte[] bytes) {
                switch (type) {
                    case 0:
                        callback.onBytesReady(bytes);
                        return;
                    default:
                        callback.onBytesReady(bytes);
                        return;
                }
            }
    }
