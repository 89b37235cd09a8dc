package com.aspose.email;

/**
 * The CALSCALE property of an iCalendar object: the calendar scale of its dates, GREGORIAN.
 */
class CalscaleProperty extends CalendarProperty {
    private String scale;

    CalscaleProperty(AddressAttributes parameters, String scale) {
        super("CALSCALE", parameters);
        setValue(scale);
    }

    @Override
    protected String getValue() {
        return scale;
    }

    @Override
    protected void setValue(String value) {
        scale = value;
    }
}
