package com.aspose.email;

class CommaSeparatedListField extends HeaderField
{
    public CommaSeparatedListField()
    {
        super(COMMA_LIST_FIELD_TYPE);
        list = new CommaSeparatedValueList();
    }

    public CommaSeparatedListField(NameValueCollection namevaluecollection, String s)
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
        list = new CommaSeparatedValueList(s);
    }

    @Override
    protected String getValue()
    {
        return getList().toString();
    }

    private CommaSeparatedValueList list;
}
