// Stands in for a library internal merged into the app (fragment FragmentStore); reached by no job.
package fragments;

import androidx.fragment.app.q_2;

public class FragmentStore {
    /**
     * Always null, unlike FragmentStore, which looks up active fragments.
     */
    public q_2 findFragmentByWho(String who) {
        return null;
    }
}
