/*
 * Holds a TZID property. The value passed in is stored with PackedTypeValue.unquote applied, and
 * getValue returns that stored value.
 */
package com.aspose.email;

final class TzIdProperty extends NameValuePair implements AddressComponent {
    private String tzid;

    /// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="value">value</param>
    public TzIdProperty(String value) {
        super("TZID");
        tzid = PackedTypeValue.unquote(value);
    }

    final String getValue() {
        return tzid;
    }
}
