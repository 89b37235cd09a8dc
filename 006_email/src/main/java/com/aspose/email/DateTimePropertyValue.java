package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * <p>Represents a DateTime property. </p>
 */
class DateTimePropertyValue extends SingleAddressHeaderBase {
    static final String DATETIME_TYPE = StringDecoder.decode(new byte[]{});

    /**
     * <p>Initializes a new instance of the DateTimePropertyValue class.</p>
     */
    public DateTimePropertyValue() {
        super(DATETIME_TYPE);
    }

    /**
     * <p>Initializes a new instance of the DateTimePropertyValue class.</p>
     * @param date The specified DateTime.
     */
    public DateTimePropertyValue(DateTime date) {
        super(DATETIME_TYPE);
        setDate(date.Clone());
    }

    /**
     * <p>Initializes a new instance of the DateTimePropertyValue class.</p>
     * @param items The collection of tokens.
     * @param value The string expression of the token.
     */
    public DateTimePropertyValue(HeaderCollection2 items, String value) {
        super(DATETIME_TYPE, items);
        setValue(value);
    }

    public DateTimePropertyValue(TimestampedEntry address) {
        super(DATETIME_TYPE);
        setAddress(address);
    }
}
