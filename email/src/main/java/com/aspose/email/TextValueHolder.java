/*
 * A ContentLine that holds its value as a plain string with no parsing; setValue and getValue
 * write and read the text field directly, and the two constants are instances built from fixed
 * strings.
 */
package com.aspose.email;

class TextValueHolder extends ContentLine
{
    private static final String name = StringDecoder.decode(new byte[]{});
    private String text;

    public static final TextValueHolder DEFAULT_VALUE = new TextValueHolder(
            XorStringDecoder.decode(new byte[] {}));

    public static final TextValueHolder ALTERNATE_VALUE = new TextValueHolder(
            XorStringDecoder.decode(new byte[] {}));

    /**
     * text stays null until setValue is called.
     */
    public TextValueHolder()
    {
        super(name);
    }

    public TextValueHolder(String value)
    {
        super(name);
        this.text = value;
    }

    public TextValueHolder(HeaderCollection2 attributes, String value)
    {
        super(name, attributes);

        this.text = value;
    }

    @Override
    protected void setValue(String value)
    {
        this.text = value;
    }

    @Override
    protected String getValue()
    {

        return text;
    }
}
