/*
 * Binds the time text, day text and toggle switch of one alarm row. Taps on either text go to the
 * adapter's click listener with the row's position and its item. The switch starts with no change
 * listener, and AlarmAdapter attaches one on each bind.
 */
package app.quotes.ui;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.galnonia.torvevio.R;

import androidx.recyclerview.widget.RecyclerView;

public final class AlarmHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AlarmAdapter adapter;
    public final MaterialTextView timeView;
    public final MaterialSwitch toggleSwitch;

    public AlarmHolder(AlarmAdapter alarmAdapter, View view) {
        super(view);
        this.adapter = alarmAdapter;
        this.timeView = view.findViewById(R.id.alarm_main_title);
        MaterialTextView dayView = view.findViewById(R.id.alarm_sub_title);
        this.toggleSwitch = view.findViewById(R.id.alarm_switch);

        this.timeView.setOnClickListener(this);
        dayView.setOnClickListener(this);
        // With no listener until the first bind, a state change made while the row is being set up
        // reports nothing.
        this.toggleSwitch.setOnCheckedChangeListener(null);
    }

    @Override
    public final void onClick(View view) {
        AlarmAdapter alarmAdapter = this.adapter;
        if (alarmAdapter.clickListener != null) {
            // The item is looked up in the adapter's list at the current adapter position, so the
            // listener gets the alarm as the list holds it now, not as it was when the row was
            // bound.
            alarmAdapter.clickListener.onItemClick(view, getAdapterPosition(), alarmAdapter.items.get(getAdapterPosition()));
        }
    }
}
