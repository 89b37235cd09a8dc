package com.aspose.email;

/**
 Content line holding a single text value.
*/
class TextOption extends ContentLine
{

    /**
     Constructor.
    */
    public TextOption()
    {
        super(TEXT_OPTION_KIND);
    }

    /**
     Constructor.
    
     @param value Content line value.
    */
    public TextOption(String value)
    {
        super(TEXT_OPTION_KIND);
        this.value = value;
    }

    /**
     Constructor.
    
     @param context Parent attribute context.
     @param value Content line value.
    */
    public TextOption(ContentLineContext context, String value)
    {
        super(TEXT_OPTION_KIND, context);
        this.value = value;
    }

    public static final TextOption FIRST_OPTION = new TextOption(StringDecoder.decode(new byte[]
        {}));

    public static final TextOption SECOND_OPTION = new TextOption(StringDecoder.decode(new byte[]
        {}));
    public static final TextOption THIRD_OPTION = new TextOption(StringDecoder.decode(new byte[]
        {}));

    private String value;

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return value;
    }
}
