/*
 * Predefined NamedValue2 constants, all built with constG, each returning its own text from
 * getValue.
 */
package com.aspose.email;

class NamedConstant extends NamedValue2
{
    private final String text;

    public static final NamedConstant optionW = new NamedConstant(XorStringDecoder.decode(new byte[]{}));

    public static final NamedConstant optionX = new NamedConstant(XorStringDecoder.decode(new byte[]{}));

    public static final NamedConstant optionY = new NamedConstant(XorStringDecoder.decode(new byte[]{}));

    public static final NamedConstant optionZ = new NamedConstant(XorStringDecoder.decode(new byte[]{}));

    public static final NamedConstant optionA = new NamedConstant(XorStringDecoder.decode(new byte[]{}));

    public NamedConstant(String text)
    {
        super(constG);
        // The argument is stored in the form TextEncoder.encode returns, so getValue yields the
        // encoded text, not the original.
        this.text = TextEncoder.encode(text);
    }

    @Override
    protected String getValue()
    {
        return text;
    }
}
