package com.aspose.email;

/**
 * The TZID parameter of an iCalendar property: the id of the time zone the date-time value is in.
 */
final class TimeZoneIdParameter extends CalendarParameter {

    private final String value;

    TimeZoneIdParameter(String value) {
        super("TZID");
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
