/*
 * A content line named by addressName whose value is held as a UtcOffset. The string constructors
 * parse through setValue, while the UtcOffset constructor stores the object as is. getValue
 * returns empty text when nothing is set.
 */
package com.aspose.email;

class AddressProperty extends ContentLine {
    static final String addressName = StringDecoder.decode(new byte[]{});
    private UtcOffset address;

    public UtcOffset getAddress() {
        return address;
    }


    public AddressProperty() {
        super(addressName);
    }

    public AddressProperty(String value) {
        super(addressName);

        setValue(value);
    }

    public AddressProperty(HeaderCollection2 headers, String value) {
        super(addressName, headers);

        setValue(value);
    }

    public AddressProperty(UtcOffset value) {
        super(addressName);


        this.address = value;
    }

    @Override
    protected void setValue(String value) {
        this.address = new UtcOffset(value);
    }

    @Override
    protected String getValue() {

        return address != null ? address.toString() : "";
    }
}
