// Stands in for a library internal merged into the app (gms measurement screen service); reached by no job.
package S2;

import android.os.Bundle;

public class J0_2 {
    public J0_2 t() {
        return null;
    }

    public Bundle F(String name, Bundle params, Object origin, boolean flag) {
        return null;
    }

    public void G(I0_2 first, I0_2 second, long timestamp, boolean flag, Bundle event) {
    }
}
