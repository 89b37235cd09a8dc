/*
 * A DELEGATED-TO name/value pair: the public constructor unquotes the raw text and parses it into
 * a CommaList, and getValue renders that list as a string.
 */
package com.aspose.email;

final class DelegatedToAddress extends NameValuePair {

    public DelegatedToAddress(String value) {
        this(new CommaList(PackedTypeValue.unquote(value)));
    }

    private DelegatedToAddress(CommaList value) {
        super("DELEGATED-TO");
        this.address = value;
    }

    private CommaList address;

    final String getValue() {
        return address.toString();
    }
}
