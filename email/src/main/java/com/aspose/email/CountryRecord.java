/*
 * A calendar property named "COUNTRY" whose value is a plain string field; setValue and getValue
 * store and return it, and the two-argument constructor sets it at creation.
 */
package com.aspose.email;

class CountryRecord extends CalendarProperty implements ValueMarker {
    private String country;

    public CountryRecord() {
        super("COUNTRY");
    }

    public CountryRecord(final AddressAttributes origin, final String country) {
        super("COUNTRY", origin);
        this.setValue(country);
    }

    @Override
    protected void setValue(final String value) {
        this.country = value;
    }

    @Override
    protected String getValue() {
        return this.country;
    }
}
