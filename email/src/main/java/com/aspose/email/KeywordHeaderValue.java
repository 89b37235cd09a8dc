/*
 * Header value that stores its text unquoted and returns it unchanged from getValue; four shared
 * instances are built once from fixed strings.
 */
package com.aspose.email;

class KeywordHeaderValue extends HeaderValue {
    public static final KeywordHeaderValue VALUE1 =
            new KeywordHeaderValue(StringExtensions.decode(new byte[]{}));
    public static final KeywordHeaderValue VALUE2 =
            new KeywordHeaderValue(StringExtensions.decode(new byte[]{}));
    public static final KeywordHeaderValue VALUE3 =
            new KeywordHeaderValue(StringExtensions.decode(new byte[]{}));
    public static final KeywordHeaderValue VALUE4 =
            new KeywordHeaderValue(StringExtensions.decode(new byte[]{}));

    public KeywordHeaderValue(String value) {
        super(stringConstI);
        // Quotes are stripped once here, so getValue does no further work.
        this.value = TextEscaper.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
