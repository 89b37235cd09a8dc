package com.aspose.email;

/**
 * Header value with a set of predefined keywords (the header kind stringConstL); the keywords stand as hidden
 * strings, as in the sibling keyword values.
 */
class SecurityOptionValue extends HeaderValue {
    public static final SecurityOptionValue NONE_SECURITY = new SecurityOptionValue(StringExtensions.decode(new byte[]{}));
    public static final SecurityOptionValue SSL_SECURITY = new SecurityOptionValue(StringExtensions.decode(new byte[]{}));
    public static final SecurityOptionValue STARTTLS_SECURITY = new SecurityOptionValue(StringExtensions.decode(new byte[]{}));
    public static final SecurityOptionValue TLS_SECURITY = new SecurityOptionValue(StringExtensions.decode(new byte[]{}));
    public static final SecurityOptionValue IMPLICIT_SSL_SECURITY = new SecurityOptionValue(StringExtensions.decode(new byte[]{}));
    public static final SecurityOptionValue EXPLICIT_TLS_SECURITY = new SecurityOptionValue(StringExtensions.decode(new byte[]{}));
    public static final SecurityOptionValue AUTO_SECURITY = new SecurityOptionValue(StringExtensions.decode(new byte[]{}));

    private final String value;

    public SecurityOptionValue(String value) {
        super(stringConstL);
        this.value = TextEscaper.unquote(value);
    }

    @Override
    protected String getValue() {
        return value;
    }
}
