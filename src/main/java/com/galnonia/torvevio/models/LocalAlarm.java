/*
 * Holds one alarm's id, on/off state, time text, AM/PM text, hour and minute, with plain getters
 * and setters.
 */
package com.galnonia.torvevio.models;

public final class LocalAlarm {
    String alarmTime;
    boolean isAlarmOn;
    /**
     * Private, unlike the other fields, so only the accessors in this class reach it; toString
     * also reads it through getHour.
     */
    private int hour;
    private int minute;
    long alarmID;
    /**
     * Not included in toString's output.
     */
    String alarmTimeAM_PM;

    public long getAlarmID() {
        return this.alarmID;
    }

    public String getAlarmTime() {
        return this.alarmTime;
    }

    public String getAlarmTimeAM_PM() {
        return this.alarmTimeAM_PM;
    }

    public int getHour() {
        return this.hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public boolean isAlarmOn() {
        return this.isAlarmOn;
    }

    public void setAlarmID(final long alarmID) {
        this.alarmID = alarmID;
    }

    public void setAlarmOn(final boolean isAlarmOn) {
        this.isAlarmOn = isAlarmOn;
    }

    public void setAlarmTime(final String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setAlarmTimeAM_PM(final String alarmTimeAM_PM) {
        this.alarmTimeAM_PM = alarmTimeAM_PM;
    }

    public void setHour(final int hour) {
        this.hour = hour;
    }

    public void setMinute(final int minute) {
        this.minute = minute;
    }

    /**
     * Lists id, time text, on-state, hour and minute in that order.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LocalAlarm: {");
        sb.append("alarmID=");
        sb.append(this.alarmID);
        sb.append(", alarmTime=");
        sb.append(this.alarmTime);
        sb.append(", isAlarmOn=");
        sb.append(this.isAlarmOn);
        sb.append(", hour=");
        sb.append(this.getHour());
        sb.append(", min=");
        sb.append(this.getMinute());
        sb.append("}");
        return sb.toString();
    }
}
