/*
 * Header field created with the literalUpperX name, either empty, from a parameter list plus
 * value, or from an address list.
 */
package com.aspose.email;

class MapiException extends AddressListHeader {
    public MapiException() {
        super(literalUpperX);
    }

    public MapiException(ParameterList items, String value) {
        super(literalUpperX, items);
        setValue(value);
    }

    public MapiException(AddressList addressList) {
        super(literalUpperX, addressList);
    }
}
