package com.aspose.email;

/**
 * The REQUEST-STATUS property of an iCalendar component: the request status (code;description[;data]), as text.
 */
class RequestStatusProperty extends CalendarProperty implements ValueMarker {
    private String value;

    RequestStatusProperty() {
        super("REQUEST-STATUS");
    }

    RequestStatusProperty(AddressAttributes parameters, String value) {
        super("REQUEST-STATUS", parameters);
        setValue(value);
    }

    @Override
    protected String getValue() {
        return value;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }
}
