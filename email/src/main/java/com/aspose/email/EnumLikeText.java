/*
 * A ContentLine whose kind is always the same decoded string and whose value is a plain text
 * field. Eight predefined instances act as shared enum-like constants, and further instances can
 * be created with any text or with a HeaderCollection2.
 */
package com.aspose.email;

class EnumLikeText extends ContentLine {
    /**
     * Declared before the constants so it is already set when their constructors pass it to
     * ContentLine; moving it below them would give them a null kind.
     */
    private static final String ENUM_TEXT_KIND = StringDecoder.decode(new byte[]{});
    /**
     * Each constant is a single shared object, so text set on it through setValue is seen by every
     * user.
     */
    public static final EnumLikeText firstKind = new EnumLikeText(XorStringDecoder.decode(new byte[]{}));
    public static final EnumLikeText secondKind = new EnumLikeText(XorStringDecoder.decode(new byte[]{}));
    public static final EnumLikeText thirdKind = new EnumLikeText(XorStringDecoder.decode(new byte[]{}));
    public static final EnumLikeText fourthKind = new EnumLikeText(XorStringDecoder.decode(new byte[]{}));
    public static final EnumLikeText fifthKind = new EnumLikeText(XorStringDecoder.decode(new byte[]{}));
    public static final EnumLikeText sixthKind = new EnumLikeText(XorStringDecoder.decode(new byte[]{}));
    public static final EnumLikeText seventhKind = new EnumLikeText(XorStringDecoder.decode(new byte[]{}));
    public static final EnumLikeText eighthKind = new EnumLikeText(XorStringDecoder.decode(new byte[]{}));

    private String text;

    /**
     * The no-argument form leaves text null until setValue is called.
     */
    public EnumLikeText() {
        super(ENUM_TEXT_KIND);
    }

    public EnumLikeText(String text) {
        super(ENUM_TEXT_KIND);
        this.text = text;
    }

    public EnumLikeText(HeaderCollection2 element, String text) {
        super(ENUM_TEXT_KIND, element);
        this.text = text;
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }
}
