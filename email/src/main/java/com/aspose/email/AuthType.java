/*
 * A header value type with four shared instances. Each instance keeps its constructor text after
 * TextEscaper.unquote and returns it from getValue, under the kind AUTH_TYPE_KIND.
 */
package com.aspose.email;

/**
 * Specifies the authentication type for communication protocols.
 */
class AuthType extends HeaderValue
{
    /**
     * Static fields initialize in declaration order, so this kind is set before the four instances
     * pass it to the base constructor.
     */
    static final String AUTH_TYPE_KIND = ResourceStringReader.decodeString(new byte[]{});
    public static final AuthType FIRST = new AuthType(ResourceStringReader.decodeString(new byte[] {}));
    public static final AuthType SECOND = new AuthType(ResourceStringReader.decodeString(new byte[] {}));
    public static final AuthType THIRD = new AuthType(ResourceStringReader.decodeString(new byte[] {}));
    public static final AuthType FOURTH = new AuthType(ResourceStringReader.decodeString(new byte[] {}));

    /**
     * Authentication type.
     */
    public AuthType(String value)
    {
        super(AUTH_TYPE_KIND);
        // The value is unquoted once here, and getValue returns that stored form.
        this.value = TextEscaper.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue()
    {
        return value;
    }
}
