package com.aspose.email;

/**
 * Header value holding a URL (the header kind stringConstR), unquoted.
 */
class UrlHeaderValue extends HeaderValue {
    private final String url;

    public UrlHeaderValue(String value) {
        super(stringConstR);
        this.url = TextEscaper.unquote(value);
    }

    @Override
    protected String getValue() {
        return url;
    }
}
