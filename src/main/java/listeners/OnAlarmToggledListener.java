package listeners;

import com.galnonia.torvevio.models.LocalAlarm;

/**
 * The reminder list's switch callback (AlarmAdapter.toggleListener): a row's switch turned the
 * alarm on or off.
 */
public interface OnAlarmToggledListener {

    /**
     * isOn is the new state the row's switch was set to.
     */
    void onAlarmToggled(LocalAlarm alarm, boolean isOn);
}
