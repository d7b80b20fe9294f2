package app.torvevio.core;

import com.galnonia.torvevio.models.LocalAlarm;

/**
 * The reminder list's switch callback (AlarmAdapter.toggleListener): a row's switch turned the
 * alarm on or off.
 */
public interface ShapeAppearance {

    void onAlarmToggled(LocalAlarm alarm, boolean isOn);

    /** The same R8 name also stands for material's ShapeAppearanceModel, which no job reaches. */
    default ShapeAppearanceBuilder toBuilder() {
        return null;
    }
}
