package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * <p>Represents a DateTime property. </p>
 */
class DateTimeListValue extends SingleAddressHeaderBase {
    static final String DATETIME_LIST_TYPE = StringDecoder.decode(new byte[]{});

    /**
     * <p>Initializes a new instance of the DateTimeListValue class.</p>
     */
    public DateTimeListValue() {
        super(DATETIME_LIST_TYPE);
    }

    /**
     * <p>Initializes a new instance of the DateTimeListValue class.</p>
     * @param charset A<see cref="TimeZoneInfo2"/> object.
     */
    public DateTimeListValue(TimeZoneInfo2 charset) {
        super(DATETIME_LIST_TYPE, charset);
    }

    /**
     * <p>Initializes a new instance of the DateTimeListValue class.</p>
     * @param date The DateTime.
     */
    public DateTimeListValue(DateTime date) {
        super(DATETIME_LIST_TYPE);
        setDate(date.Clone());
    }

    /**
     * <p>Initializes a new instance of the DateTimeListValue class.</p>
     * @param value The string expression of the token.
     */
    public DateTimeListValue(String value) {
        super(DATETIME_LIST_TYPE);
        setValue(value);
    }


    /**
     * <p>Initializes a new instance of the DateTimeListValue class.</p>
     * @param items The collection of tokens.
     * @param value The string expression of the token.
     */
    public DateTimeListValue(HeaderCollection2 items, String value) {
        super(DATETIME_LIST_TYPE, items);
        setValue(value);
    }

    public DateTimeListValue(TimestampedEntry address) {
        super(DATETIME_LIST_TYPE);
        setAddress(address);
    }

}
