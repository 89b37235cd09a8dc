package com.aspose.email;

class TextValueHolder extends ContentLine
{
    private String text;

    public static final TextValueHolder DEFAULT_VALUE = new TextValueHolder(
            XorStringDecoder.decode(new byte[] {}));

    public static final TextValueHolder ALTERNATE_VALUE = new TextValueHolder(
            XorStringDecoder.decode(new byte[] {}));

    public TextValueHolder()
    {
        super(name);
    }

    public TextValueHolder(String value)
    {
        super(name);
        this.text = value;
    }

    public TextValueHolder(AttributeCollection attributes, String value)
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
