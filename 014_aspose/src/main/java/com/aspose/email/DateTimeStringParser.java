package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeStringParser extends ReadOnlyNode {
    static final String DATE_TIME_NAME = StringDecoder.decode(new byte[]{});

    /**
     * Initializes a new instance of the DateTimeStringParser class.
     */
    public DateTimeStringParser() {
        super(DATE_TIME_NAME);
    }

    /**
     * Initializes a new instance of the DateTimeStringParser class.
     */
    public DateTimeStringParser(String rawString) {
        super(DATE_TIME_NAME);
        parseValue(rawString);
    }

    /**
     * Initializes a new instance of the DateTimeStringParser class.
     */
    public DateTimeStringParser(DateTime dateTime) {
        super(DATE_TIME_NAME);
        setDateTimeFlagged(dateTime.Clone(), true);
    }

    /**
     * Initializes a new instance of the DateTimeStringParser class.
     */
    public DateTimeStringParser(HeaderCollection2 headers, String rawString) {
        super(DATE_TIME_NAME, headers);
        parseValue(rawString);
    }
}
