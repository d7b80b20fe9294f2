package app.quotes.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.quotes.Utils;

import listeners.OnAlarmToggledListener;

import com.galnonia.torvevio.R;
import com.galnonia.torvevio.models.LocalAlarm;

import com.google.android.gms.internal.ads.Ou;

import java.util.ArrayList;

import recycler.AlarmListScrollListener;

/**
 * Lists alarms, with an entry animation played once per position as the list grows.
 */
public final class AlarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean animate;
    public ItemClickListener clickListener;
    public ArrayList items;
    /**
     * Highest position already animated; only rows beyond it animate, so scrolling back shows no
     * animation again. It starts below the first position, so the first row animates too.
     */
    public int lastAnimatedPosition = -1;
    public OnAlarmToggledListener toggleListener;

    @Override
    public final int getItemCount() {
        // A null list is treated as empty.
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new AlarmListScrollListener(3, this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlarmHolder alarmHolder = (AlarmHolder) holder;
        LocalAlarm localAlarm = (LocalAlarm) this.items.get(position);
        String alarmTimeAM_PM = localAlarm.getAlarmTimeAM_PM();
        boolean isAlarmOn = localAlarm.isAlarmOn();

        // Without a time string the row keeps whatever text and switch state the recycled view
        // last had. The previous bind's toggle listener is dropped first, so setting the state
        // does not fire it.
        alarmHolder.toggleSwitch.setOnCheckedChangeListener(null);
        if (alarmTimeAM_PM != null) {
            alarmHolder.timeView.setText(alarmTimeAM_PM);
            alarmHolder.toggleSwitch.setChecked(isAlarmOn);
        }

        // A new toggle listener is attached after the checked state is set, so that state change
        // does not fire it.
        alarmHolder.toggleSwitch.setOnCheckedChangeListener(new AlarmToggleListener(this, alarmHolder));

        View itemView = alarmHolder.itemView;
        try {
            if (position > this.lastAnimatedPosition) {
                // With animation off, -1 is passed in place of the position.
                int animationIndex = this.animate ? position : -1;
                Ou.c(itemView, animationIndex);
                this.lastAnimatedPosition = position;
            }
        } catch (Exception e) {
            Utils.logException(e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new AlarmHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.list_item_alarm, recyclerView, false));
    }
}
