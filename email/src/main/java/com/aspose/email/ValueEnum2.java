/*
 * A header value that stores unquoted text under the type tag VALUE_ENUM_TYPE. It also provides
 * fourteen shared ready-made instances.
 */
package com.aspose.email;

class ValueEnum2 extends HeaderValue {
    /**
     * Declared before the shared instances, so it is already set when their constructors pass it
     * to HeaderValue during class initialisation. Moving it below them would hand those
     * constructors a null.
     */
    static final String VALUE_ENUM_TYPE = ResourceStringReader.decodeString(new byte[]{});
    /**
     * Shared across all callers. Their text is final here, so code in this class cannot change
     * them after class initialisation.
     */
    public static final ValueEnum2 KIND_W = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_X = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_Y = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_Z = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_A = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_B = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_C = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_D = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_E = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_F = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_G = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_H = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_I = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    public static final ValueEnum2 KIND_J = new ValueEnum2(ResourceStringReader.decodeString(new byte[]{}));
    
    private final String value;

    
    /**
     * Quotes are removed once here, so getValue returns the stored text without processing it
     * again.
     */
    public ValueEnum2(String value) {
        super(VALUE_ENUM_TYPE);
        this.value = TextEscaper.unquote(value);
    }

    
    @Override
    protected String getValue() {
        return this.value;
    }
}
