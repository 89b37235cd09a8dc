package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * <p>Represents a DateTime value represented as a string. </p>
 */
class DateTimeValue extends ReadOnlyComponent {


    /**
     * <p>Initializes a new instance of the DateTimeValue class.</p>
     */
    public DateTimeValue() {
        super(DATETIME_VALUE_TYPE);
    }

    /**
     * <p>Initializes a new instance of the DateTimeValue class.</p>
     * @param value The string expression of the token.
     */
    public DateTimeValue(String value) {
        super(DATETIME_VALUE_TYPE);
        setValue(value);
    }

    /**
     * <p>Initializes a new instance of the DateTimeValue class.</p>
     * @param value The DateTime value.
     */
    public DateTimeValue(DateTime value) {
        super(DATETIME_VALUE_TYPE);
        setDateTimeFlagged(value.Clone(), true);
    }

    /**
     * <p>Initializes a new instance of the DateTimeValue class.</p>
     * @param items The collection of tokens.
     * @param value The string expression of the token.
     */
    public DateTimeValue(HeaderCollection2 items, String value) {
        super(DATETIME_VALUE_TYPE, items);
        setValue(value);
    }
}
