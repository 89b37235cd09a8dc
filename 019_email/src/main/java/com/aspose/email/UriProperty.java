/*
 * Holds a header field value as a parsed StringWrapper. setValue parses the text, and getValue
 * turns the stored object back into a string.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.UriFormatException;
import com.aspose.email.internal.b.StringWrapper;

class UriProperty extends HeaderField {

    //region constructors
    public UriProperty() {
        super(literalZ);
    }

    public UriProperty(NamedValueCollection ncv, String value) {
        super(literalZ, ncv);
        setValue(value);
    }
    //endregion

    //region value methods
    @Override
    protected void setValue(String value) {
        try {
            uri = new StringWrapper(value, 0);
        } catch (UriFormatException e) {
            // Text that fails to parse is not rejected: the stored value becomes null, so getValue
            // returns null instead of throwing.
            uri = null;
        }
    }

    @Override
    protected String getValue() {
        return uri == null ? null : uri.toString();
    }
    //endregion

    private StringWrapper uri;
}
