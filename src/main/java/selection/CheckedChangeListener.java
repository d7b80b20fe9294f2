package selection;

import com.galnonia.torvevio.activities.PictureQuotesListActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * Tag chips of the picture quote list (kind 25): checking a chip selects its tag (text = name,
 * view tag = value) and reloads the quotes.
 */
public final class CheckedChangeListener implements ChipGroup.OnCheckedStateChangeListener {
    public final int kind;
    public final PictureQuotesListActivity activity;

    public CheckedChangeListener(int kind, PictureQuotesListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // An empty list means the chip was unchecked. The last selected tag stays and nothing
        // reloads.
        if (!checkedIds.isEmpty()) {
            // Only the first checked chip is read, so the group is treated as single-selection.
            Chip chip = group.findViewById(checkedIds.get(0));
            activity.selectedTag = chip.getText().toString();
            activity.selectedTagValue = (String) chip.getTag();
            activity.progressDialog.show();
            activity.reloadQuotes();
        }
    }
}
