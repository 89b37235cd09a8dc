/*
 * Defines fixed, shared VCardKnownName instances. Each is a NamedValue2 under NAME_TWENTY_ONE
 * whose value is the given text after TextEncoder.unquote. getValue returns that stored text
 * unchanged, so each instance acts as a constant.
 */
package com.aspose.email;

class VCardKnownName extends NamedValue2 {
    /**
     * Each constant is built through the public constructor when the class loads, so its stored
     * value has already been unquoted.
     */
    public static final VCardKnownName KNOWN_NAME_1 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_2 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_3 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_4 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_5 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_6 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_7 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_8 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_9 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_10 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_11 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_12 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_13 = new VCardKnownName(StringDecoder.decode(new byte[]{}));
    public static final VCardKnownName KNOWN_NAME_14 = new VCardKnownName(StringDecoder.decode(new byte[]{}));

    /**
     * Unquoting happens once here, so getValue does no work on each call and the stored value
     * never changes afterwards.
     */
    public VCardKnownName(String name) {
        super(NAME_TWENTY_ONE);
        this.value = TextEncoder.unquote(name);
    }

    private final String value;

    @Override
    protected String getValue() {
        return value;
    }
}
