/*
 * Header field whose value is a comma-separated list: setting the text replaces the list with one
 * split on commas, and getValue joins the list back with commas.
 */
package com.aspose.email;

class CommaSeparatedListField extends HeaderField
{
    private static final String COMMA_LIST_FIELD_TYPE = StringDecoder.decode(new byte[]{});
    public CommaSeparatedListField()
    {
        super(COMMA_LIST_FIELD_TYPE);
        // The no-argument form starts with an empty list; the other constructor builds its list
        // only through setValue.
        list = new CommaSeparatedValueList();
    }

    public CommaSeparatedListField(NamedValueList namevaluecollection, String s)
    {
        super(COMMA_LIST_FIELD_TYPE, namevaluecollection);
        setValue(s);
    }

    public final CommaSeparatedValueList getList()
    {
        return list;
    }

    @Override
    protected void setValue(String s)
    {
        // The list is replaced rather than extended, so earlier items are dropped.
        list = new CommaSeparatedValueList(s);
    }

    @Override
    protected String getValue()
    {
        return getList().toString();
    }

    private CommaSeparatedValueList list;
}
