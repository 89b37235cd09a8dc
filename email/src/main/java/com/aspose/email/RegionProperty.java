package com.aspose.email;

/**
 * The REGION property of an iCalendar component: the region (state or province) of an address, as text.
 */
class RegionProperty extends CalendarProperty implements ValueMarker {
    private String value;

    RegionProperty() {
        super("REGION");
    }

    RegionProperty(AddressAttributes parameters, String value) {
        super("REGION", parameters);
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
