package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateFormatter extends SingleValueHeader {
    static final String DATE_NAME = StringDecoder.decode(new byte[]{});

    /**
     * Initializes a new instance of the DateFormatter class.
     */
    public DateFormatter() {
        super(DATE_NAME);
    }

    /**
     * Initializes a new instance of the DateFormatter class.
     */
    public DateFormatter(DateTime date) {
        super(DATE_NAME);
        setDateTime(date.Clone());
    }

    /**
     * Initializes a new instance of the DateFormatter class.
     */
    public DateFormatter(HeaderSet headers, String rawString) {
        super(DATE_NAME, headers);
        parseValue(rawString);
    }

    /**
     * Initializes a new instance of the DateFormatter class.
     */
    public DateFormatter(TimeStampedValue value) {
        super(DATE_NAME);
        setValue(value);
    }
}
