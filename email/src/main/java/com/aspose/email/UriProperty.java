package com.aspose.email;

import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.system.exceptions.UriFormatException;

// <summary>
// Represents a pseudo-header that contains URI. Invalid Uri strings are ignored.
// </summary>
class UriProperty extends HeaderField2 {
    static final String URI_TYPE = StringDecoder.decode(new byte[]{});
    // <summary>
    // Creates a new instance of URI property.
    // </summary>
    public UriProperty() {
        super(URI_TYPE);
    }

    // <summary>
    // Creates a new instance of URI property with the specified parameters and the value.
    // </summary>
    // <param name="parameters">Field parameters</param>
    // <param name="value">Field value</param>
    public UriProperty(HeaderCollection parameters, String value) {
        super(URI_TYPE, parameters);
        setValue(value);
    }

    // <summary>
    // Sets the value of the field.
    // </summary>
    // <param name="value">String value. Ignored if the invalid URI is given.</param>
    @Override
    protected void setValue(String value) {
        try {
            uri = new ContentReference(value, 0);
        } catch (UriFormatException ex) {
            uri = null;
        }
    }

    // <summary>
    // Gets the value of the field.
    // <returns>String value</returns>
    // <summary>
    @Override
    protected String getValue() {
        return uri == null
                ? null
                : uri.toString();
    }

    private ContentReference uri;
}
