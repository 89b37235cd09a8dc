package com.aspose.email;

final class LocalityAttribute extends VProperty implements AddressComponent {

    /**
     * Leaves the value null.
     */
    public LocalityAttribute() {
        super("LOCALITY");
    }

    public LocalityAttribute(ParameterList parameters, String attribute) {
        super("LOCALITY", parameters);
        locality = attribute;
    }

    private String locality;

    final String getValue() {
        return locality;
    }

}
