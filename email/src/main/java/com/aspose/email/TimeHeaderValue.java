package com.aspose.email;

/**
 * Header value holding a time as its text (the header kind stringConstV), unquoted.
 */
class TimeHeaderValue extends HeaderValue {
    private final String time;

    public TimeHeaderValue(String value) {
        super(stringConstV);
        this.time = TextEscaper.unquote(value);
    }

    @Override
    protected String getValue() {
        return time;
    }
}
