package com.aspose.email;

class StringListAttribute extends ContentLine
{
    private CommaSeparatedList3 list;
    
    public StringListAttribute()
    {
        super(LIST_PROPERTY);
        this.list = new CommaSeparatedList3();
    }
    
    public StringListAttribute(String value)
    {
        super(LIST_PROPERTY);
        setValue(value);
    }
    
    public StringListAttribute(HeaderCollection2 headers, String value)
    {
        super(LIST_PROPERTY, headers);
        setValue(value);
    }

    public StringListAttribute(CommaSeparatedList3 list)
    {
        super(LIST_PROPERTY);
        this.list = list;
    }
    
    @Override
    protected void setValue(String value)
    {
        this.list = new CommaSeparatedList3(value);
    }

    public final CommaSeparatedList3 getList() 
    {
    	return list;
    }
    
    @Override
    protected String getValue()
    {
        return getList().toString();
    }

}
