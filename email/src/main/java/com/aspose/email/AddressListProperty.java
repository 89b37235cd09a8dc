/*
 * A content line, named by ContentLine.stringConstCapH, whose value is held as a UtcOffset.
 * setValue parses the text into it, and getValue renders it back, giving empty text when none is
 * set. The UtcOffset constructor stores the given object without parsing.
 */
package com.aspose.email;

class AddressListProperty extends ContentLine {
    private UtcOffset addresses;

    public UtcOffset getAddresses() {
        return addresses;
    }


    public AddressListProperty() {
        super(ContentLine.stringConstCapH);
    }

    public AddressListProperty(String value) {
        super(ContentLine.stringConstCapH);

        setValue(value);
    }

    public AddressListProperty(HeaderCollection2 headers, String value) {
        super(ContentLine.stringConstCapH, headers);

        setValue(value);
    }

    public AddressListProperty(UtcOffset value) {
        super(ContentLine.stringConstCapH);


        this.addresses = value;
    }

    @Override
    protected void setValue(String value) {
        this.addresses = new UtcOffset(value);
    }

    @Override
    protected String getValue() {

        return addresses != null ? addresses.toString() : "";
    }
}
