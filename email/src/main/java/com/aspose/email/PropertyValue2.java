package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * An iCalendar DATE value (written yyyyMMdd); {@link CalendarDateTime} adds the time of day.
 */
class PropertyValue2 {
    private DateTime dateTime;

    PropertyValue2(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * The date (and, for a date-time, the time) the value holds.
     */
    DateTime getDateTime() {
        return dateTime;
    }

    void setDateTime(DateTime value) {
        dateTime = value;
    }

    /**
     * yyyyMMdd.
     */
    @Override
    public String toString() {
        return pad(dateTime.getYear(), 4) + pad(dateTime.getMonth(), 2) + pad(dateTime.getDay(), 2);
    }

    static String pad(int value, int digits) {
        String text = Integer.toString(value);
        while (text.length() < digits) {
            text = "0" + text;
        }
        return text;
    }
}
