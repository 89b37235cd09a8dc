package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

/**
 * An iCalendar DATE-TIME value: a wall-clock date and time that is in UTC (written
 * yyyyMMdd'T'HHmmss'Z'), in a time zone (written without the Z; the property names the zone in
 * its TZID parameter) or floating (no zone: local time).
 */
class CalendarDateTime extends PropertyValue2 {
    private boolean utc;
    private TimeZoneRef timeZone;

    /**
     * The current time, in UTC or local.
     */
    CalendarDateTime(boolean utc) {
        this(utc ? DateTime.getUtcNow() : DateTime.getNow(), utc);
    }

    CalendarDateTime(DateTime dateTime) {
        super(dateTime);
    }

    CalendarDateTime(DateTime dateTime, boolean utc) {
        super(dateTime);
        this.utc = utc;
    }

    CalendarDateTime(DateTime dateTime, TimeZoneRef timeZone) {
        super(dateTime);
        this.timeZone = timeZone;
    }

    /**
     * Parses yyyyMMdd'T'HHmmss with an optional trailing Z; with the Z the time is UTC, without it
     * the time is in the given zone (or floating when that is null).
     */
    CalendarDateTime(String value, TimeZoneRef timeZone) {
        super(parseDateTime(value));
        this.utc = value.trim().toUpperCase().endsWith("Z");
        this.timeZone = this.utc ? null : timeZone;
    }

    boolean isUtc() {
        return utc;
    }

    /**
     * True makes the value UTC, converting a zoned or floating (local) time to UTC; false makes a
     * UTC value floating, converting it to local time.
     */
    void setUtc(boolean value) {
        if (value && !utc) {
            setDateTime(timeZone != null ? timeZone.toUtc(getDateTime()) : getDateTime().toUniversalTime());
            timeZone = null;
        } else if (!value && utc) {
            setDateTime(getDateTime().toLocalTime());
        }
        utc = value;
    }

    TimeZoneRef getTimeZone() {
        return timeZone;
    }

    /**
     * Puts the value in the zone; a UTC value is converted to the zone's wall-clock time. Null
     * leaves the time as it is, floating unless it is UTC.
     */
    void setTimeZone(TimeZoneRef value) {
        if (value != null && utc) {
            setDateTime(value.fromUtc(getDateTime()));
            utc = false;
        }
        timeZone = value;
    }

    /**
     * yyyyMMdd'T'HHmmss, with a trailing Z when UTC.
     */
    @Override
    public String toString() {
        DateTime dt = getDateTime();
        return super.toString() + "T" + pad(dt.getHour(), 2) + pad(dt.getMinute(), 2) + pad(dt.getSecond(), 2) + (utc ? "Z" : "");
    }

    /**
     * Parses a DATE value, yyyyMMdd.
     */
    static DateTime parseDate(String value) {
        String text = value == null ? "" : value.trim();
        if (text.length() != 8 || !isDigits(text)) {
            throw new FormatException("Not an iCalendar date (yyyyMMdd): " + value);
        }
        return new DateTime(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(4, 6)),
                Integer.parseInt(text.substring(6, 8)));
    }

    /**
     * Parses a DATE-TIME value, yyyyMMdd'T'HHmmss with an optional trailing Z.
     */
    static DateTime parseDateTime(String value) {
        String text = value == null ? "" : value.trim().toUpperCase();
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length() - 1);
        }
        if (text.length() != 15 || text.charAt(8) != 'T' || !isDigits(text.substring(0, 8)) || !isDigits(text.substring(9))) {
            throw new FormatException("Not an iCalendar date-time (yyyyMMdd'T'HHmmss[Z]): " + value);
        }
        DateTime date = parseDate(text.substring(0, 8));
        return new DateTime(date.getYear(), date.getMonth(), date.getDay(), Integer.parseInt(text.substring(9, 11)),
                Integer.parseInt(text.substring(11, 13)), Integer.parseInt(text.substring(13, 15)));
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return text.length() > 0;
    }
}
