/*
 * Keeps one locality string as a calendar property named LOCALITY, hands any address parameters to
 * the superclass, and lets getValue and setValue read and replace it directly.
 */
package com.aspose.email;

final class LocalityAttribute extends CalendarProperty implements AddressComponent {

    /**
     * Leaves the value null.
     */
    public LocalityAttribute() {
        super("LOCALITY");
    }

    public LocalityAttribute(AddressAttributes parameters, String attribute) {
        super("LOCALITY", parameters);
        locality = attribute;
    }

    private String locality;

    protected final String getValue() {
        return locality;
    }

    protected final void setValue(String value) {
        locality = value;
    }

}
