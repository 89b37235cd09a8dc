package com.aspose.email;

/**
 * The STATUS property of an iCalendar component, e.g. CONFIRMED for an event or NEEDS-ACTION for a
 * to-do.
 */
class StatusProperty extends CalendarProperty {
    static final StatusProperty CONFIRMED = new StatusProperty("CONFIRMED");
    static final StatusProperty CANCELLED = new StatusProperty("CANCELLED");
    static final StatusProperty NEEDS_ACTION = new StatusProperty("NEEDS-ACTION");

    private String status;

    StatusProperty(String status) {
        super("STATUS");
        setValue(status);
    }

    StatusProperty(AddressAttributes parameters, String status) {
        super("STATUS", parameters);
        setValue(status);
    }

    @Override
    protected String getValue() {
        return status;
    }

    @Override
    protected void setValue(String value) {
        status = value;
    }
}
