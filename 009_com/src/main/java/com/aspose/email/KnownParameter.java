/*
 * Holds one fixed parameter text per instance. The constructor runs the given value through
 * StringEncoder.encode once, and formatValue returns that stored result unchanged, so encoding
 * happens at construction rather than on each format.
 */
package com.aspose.email;

// Represents a predefined parameter value.
class KnownParameter extends BaseNode {
    /**
     * These fourteen shared instances are built during class initialisation. An exception from
     * StringDecoder.decode or StringEncoder.encode there surfaces as ExceptionInInitializerError
     * on first use of the class.
     */
    public static final KnownParameter typeW = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeX = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeY = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeZ = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeA = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeB = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeC = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeD = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeE = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeF = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeG = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeH = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeI = new KnownParameter(StringDecoder.decode(new byte[] {}));
    public static final KnownParameter typeJ = new KnownParameter(StringDecoder.decode(new byte[] {}));

    /**
     * Being final, the encoded text cannot change after construction, so formatValue returns the
     * same string on every call.
     */
    private final String value;

    @Override
    protected String formatValue() {
        return value;
    }

    public KnownParameter(String value) {
        super(KNOWN_PARAMETER_KIND);
        this.value = StringEncoder.encode(value);
    }
}
