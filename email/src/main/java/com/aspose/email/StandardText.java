/*
 * Property value of the keyNameQ kind, holding its text unquoted. The four shared instances are
 * built from fixed names. The tone factory in SchemeResolver hands one of them back when a parsed
 * value matches it.
 */
package com.aspose.email;

class StandardText extends VProperty {
    public static final StandardText standardKindOne = new StandardText(ByteStringDecoder.decode(new byte[] {}));
    public static final StandardText standardKindTwo = new StandardText(ByteStringDecoder.decode(new byte[] {}));

    public static final StandardText standardKindThree = new StandardText(ByteStringDecoder.decode(new byte[] {}));
    public static final StandardText standardKindFour = new StandardText(ByteStringDecoder
            .decode(new byte[] {}));
    private final String text;

    public StandardText(String text) {
        super(VProperty.keyNameQ);
        this.text = StringUtils.unquote(text);
    }

    @Override
    protected String getValue() {
        return this.text;
    }
}
