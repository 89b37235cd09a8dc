package com.aspose.email;

/**
 * The TZID property of an iCalendar time zone: the id the TZID parameters of date-times refer to.
 */
class TimeZoneIdProperty extends CalendarProperty {
    private String id;

    TimeZoneIdProperty(String id) {
        super("TZID");
        setValue(id);
    }

    TimeZoneIdProperty(AddressAttributes parameters, String id) {
        super("TZID", parameters);
        setValue(id);
    }

    @Override
    protected String getValue() {
        return id;
    }

    @Override
    protected void setValue(String value) {
        id = value;
    }
}
