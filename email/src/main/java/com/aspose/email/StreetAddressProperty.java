package com.aspose.email;

/**
 * The STREET-ADDRESS property of an iCalendar component: the street address, as text.
 */
class StreetAddressProperty extends CalendarProperty implements ValueMarker {
    private String value;

    StreetAddressProperty() {
        super("STREET-ADDRESS");
    }

    StreetAddressProperty(AddressAttributes parameters, String value) {
        super("STREET-ADDRESS", parameters);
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
