package com.aspose.email;

import com.aspose.email.system.DateTime;

class TimeFormatter extends SingleValueHeader {
    static final String TIME_NAME = StringDecoder.decode(new byte[]{});

    /**
     * Initializes a new instance of the TimeFormatter class.
     */
    public TimeFormatter() {
        super(TIME_NAME);
    }

    /**
     * Initializes a new instance of the TimeFormatter class.
     */
    public TimeFormatter(ContentTypeInfo contentType) {
        super(TIME_NAME, contentType);
    }

    /**
     * Initializes a new instance of the TimeFormatter class.
     */
    public TimeFormatter(DateTime date) {
        super(TIME_NAME);
        setDateTime(date.Clone());
    }

    /**
     * Initializes a new instance of the TimeFormatter class.
     */
    public TimeFormatter(String rawString) {
        super(TIME_NAME);
        parseValue(rawString);
    }

    /**
     * Initializes a new instance of the TimeFormatter class.
     */
    public TimeFormatter(HeaderSet headers, String rawString) {
        super(TIME_NAME, headers);
        parseValue(rawString);
    }

    /**
     * Initializes a new instance of the TimeFormatter class.
     */
    public TimeFormatter(TimeStampedValue value) {
        super(TIME_NAME);
        setValue(value);
    }
}
