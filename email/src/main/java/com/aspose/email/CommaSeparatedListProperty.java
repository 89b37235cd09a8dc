package com.aspose.email;

/**
 * A common class to hold the string property as a collection of strings
 * separated by comma.
 */
class CommaSeparatedListProperty extends ContentLine
{
    private static final String LIST_VALUE_TYPE = StringDecoder.decode(new byte[]{});
    // List of the tokens.
    private StringTokenList list;

    // Gets the token list.
    public StringTokenList getList()
    {
        return list;
    }

    // Initializes a new instance of the CommaSeparatedListProperty class.
    public CommaSeparatedListProperty()
    {
        super(LIST_VALUE_TYPE);
        this.list = new StringTokenList();
    }

    // Constructor.
    // parameters: the parameters to associate with the member.
    // list: the comma-separated list to store in the property.
    public CommaSeparatedListProperty(HeaderCollection2 parameters, String list)
    {
        super(LIST_VALUE_TYPE, parameters);
        setValue(list);
    }

    // Parses and stores comma-separated list.
    @Override
    protected void setValue(String list)
    {
        this.list = new StringTokenList(list);
    }

    // Gets the serialized form of a comma-separated list.
    @Override
    protected String getValue()
    {
        return getList().toString();
    }
}
