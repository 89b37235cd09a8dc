/*
 * Property value of the keyNameM kind, holding its text without surrounding quotes. The seven
 * shared instances are built from fixed names. The status factory in SchemeResolver hands one of
 * them back when a parsed value matches it, so matching values share one object.
 */
package com.aspose.email;

class ExtendedText extends VProperty {
    public static final ExtendedText extendedKindOne = new ExtendedText(ByteStringDecoder.decode(new byte[] {}));

    public static final ExtendedText extendedKindTwo = new ExtendedText(ByteStringDecoder.decode(new byte[] {}));

    public static final ExtendedText extendedKindThree = new ExtendedText(ByteStringDecoder.decode(new byte[] {}));
    public static final ExtendedText extendedKindFour = new ExtendedText(ByteStringDecoder.decode(new byte[] {}));
    public static final ExtendedText extendedKindFive = new ExtendedText(ByteStringDecoder.decode(new byte[] {}));
    public static final ExtendedText extendedKindSix = new ExtendedText(ByteStringDecoder.decode(new byte[] {}));

    public static final ExtendedText extendedKindSeven = new ExtendedText(ByteStringDecoder
            .decode(new byte[] {}));
    private final String text;

    public ExtendedText(String text) {
        super(VProperty.keyNameM);
        // Unquoting happens once, here, so getValue always returns the stored unquoted form.
        this.text = StringUtils.unquote(text);
    }

    @Override
    protected String getValue() {
        return this.text;
    }
}
