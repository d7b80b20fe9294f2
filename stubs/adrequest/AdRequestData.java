// Stand-in for the data of AdMob's AdRequest builder (AdMob is not served), which MultiDelegate type 21 fills.
package adrequest;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class AdRequestData {
    public final Set<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
