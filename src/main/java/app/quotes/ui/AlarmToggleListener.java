package app.quotes.ui;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galnonia.torvevio.models.LocalAlarm;

/**
 * A reminder row's switch: hands the row's alarm and the new state to the adapter's toggle
 * listener.
 */
public final class AlarmToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmAdapter adapter;
    public final AlarmHolder holder;

    public AlarmToggleListener(AlarmAdapter adapter, AlarmHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The holder can be unbound or moving when the switch fires. NO_POSITION then means there
        // is no row, so the event is dropped instead of indexing the list.
        int position = holder.getAdapterPosition();
        if (adapter.toggleListener != null && position != RecyclerView.NO_POSITION) {
            // The entry at this position must be a LocalAlarm, or the cast throws.
            adapter.toggleListener.onAlarmToggled((LocalAlarm) adapter.items.get(position), isChecked);
        }
    }
}
