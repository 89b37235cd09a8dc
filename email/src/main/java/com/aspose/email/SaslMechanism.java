/*
 * Seven shared header values of kind SASL_MECHANISM_KIND, each built from a resource string. The
 * constructor passes its text through TextEscaper.unquote, and getValue returns that stored
 * result.
 */
package com.aspose.email;

/**
 * SASL mechanism.
 */
class SaslMechanism extends HeaderValue
{
    /**
     * Static fields initialize in declaration order, so this kind is set before the seven
     * instances below pass it to the base constructor.
     */
    static final String SASL_MECHANISM_KIND = ResourceStringReader.decodeString(new byte[]{});
    public static final SaslMechanism FIRST = new SaslMechanism(ResourceStringReader.decodeString(new byte[] {}));
    public static final SaslMechanism SECOND = new SaslMechanism(ResourceStringReader.decodeString(new byte[] {}));
    public static final SaslMechanism THIRD = new SaslMechanism(ResourceStringReader.decodeString(new byte[] {}));
    public static final SaslMechanism FOURTH = new SaslMechanism(ResourceStringReader.decodeString(new byte[] {}));
    public static final SaslMechanism FIFTH = new SaslMechanism(ResourceStringReader.decodeString(new byte[] {}));
    public static final SaslMechanism SIXTH = new SaslMechanism(ResourceStringReader.decodeString(new byte[] {}));
    public static final SaslMechanism SEVENTH = new SaslMechanism(ResourceStringReader.decodeString(new byte[] {}));

    public SaslMechanism(String value)
    {
        super(SASL_MECHANISM_KIND);
        // Any text, not only the seven constants, can be wrapped, and it is unquoted the same way.
        this.value = TextEscaper.unquote(value);
    }

    private final String value;

    @Override
    protected String getValue()
    {
        return value;
    }

}
