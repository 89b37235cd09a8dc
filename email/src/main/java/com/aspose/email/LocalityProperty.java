package com.aspose.email;

/**
 * The LOCALITY property of an iCalendar component: the locality (city) of an address, as text.
 */
class LocalityProperty extends CalendarProperty implements ValueMarker {
    private String value;

    LocalityProperty() {
        super("LOCALITY");
    }

    LocalityProperty(AddressAttributes parameters, String value) {
        super("LOCALITY", parameters);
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
