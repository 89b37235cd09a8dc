package com.aspose.email;

class AddressListProperty extends ContentLine {
    private UtcOffset addresses;

    public UtcOffset getAddresses() {
        return addresses;
    }


    public AddressListProperty() {
        super(addressListName);
    }

    public AddressListProperty(String value) {
        super(addressListName);

        setValue(value);
    }

    public AddressListProperty(HeaderCollection2 headers, String value) {
        super(addressListName, headers);

        setValue(value);
    }

    public AddressListProperty(UtcOffset value) {
        super(addressListName);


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
