// Stands in for a library internal merged into the app (a Google UMP (consent) provider); reached by no job.
package appbar;

import consent.ConsentComponent;

public class IndexedDelegate {
    public IndexedDelegate(int kind, ConsentComponent component) {
    }
}
