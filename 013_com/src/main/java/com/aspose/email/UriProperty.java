package com.aspose.email;

import com.aspose.email.internal.core.Uri;
import com.aspose.email.system.exceptions.UriFormatException;

/// <summary>
/// Represents URI property
/// </summary>
class UriProperty extends ContentLine {
    private Uri uri;

    /// <summary>
    /// Initializes a new instance of the <see cref="UriProperty"/> class.
    /// </summary>
    public UriProperty() {
        super(uriType);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="UriProperty"/> class.
    /// </summary>
    /// <param name="headers">The headers.</param>
    /// <param name="value">The value.</param>
    public UriProperty(HeaderCollection2 headers, String value) {
        super(uriType, headers);
        setValue(value);
    }

    /// <summary>
    /// Stores value
    /// </summary>
    /// <param name="value">The value.</param>
    @Override
    protected void setValue(String value) {
        try {
            this.uri = new Uri(value, 0);
        } catch (UriFormatException e) {
            this.uri = null;
        }
    }

    /// <summary>
    /// Retrieves a value
    /// </summary>
    /// <returns>The value.</returns>
    @Override
    protected String getValue() {
        return (this.uri == null) ? null : this.uri.toString();
    }
}
