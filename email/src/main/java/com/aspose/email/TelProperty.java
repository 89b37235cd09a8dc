package com.aspose.email;

/**
 * The TEL property of an iCalendar component: the telephone number, as text.
 */
class TelProperty extends CalendarProperty implements ValueMarker {
    private String value;

    TelProperty() {
        super("TEL");
    }

    TelProperty(AddressAttributes parameters, String value) {
        super("TEL", parameters);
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
