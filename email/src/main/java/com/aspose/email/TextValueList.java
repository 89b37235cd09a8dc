package com.aspose.email;

/**
 Content line holding a comma-separated list of text values.
*/
class TextValueList extends ContentLine
{
    private static final String TEXT_VALUE_LIST_KIND = StringDecoder.decode(new byte[]{});

    /**
     Constructor.
    */
    public TextValueList()
    {
        super(TEXT_VALUE_LIST_KIND);
        values = new StringItemList();
    }

    /**
     Constructor.
    
     @param value Content line string.
    */
    public TextValueList(String value)
    {
        super(TEXT_VALUE_LIST_KIND);
        setValue(value);
    }

    /**
     Constructor.
    
     @param context Parent attribute context.
     @param value Content line string.
    */
    public TextValueList(HeaderCollection2 context, String value)
    {
        super(TEXT_VALUE_LIST_KIND, context);
        setValue(value);
    }

    /**
     Constructor.
    
     @param list Underlying string item list.
    */
    public TextValueList(StringItemList list)
    {
        super(TEXT_VALUE_LIST_KIND);
        values = list;
    }

    private StringItemList values;

    @Override
    protected void setValue(String value)
    {
        values = new StringItemList(value);
    }

    /**
     Underlying string list property.
    */
    public final StringItemList getList()
    {
        return values;
    }

    @Override
    protected String getValue()
    {
        return getList().toString();
    }
}
