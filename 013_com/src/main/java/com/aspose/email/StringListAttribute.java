package com.aspose.email;

class StringListAttribute extends ContentLine
{
    private CommaSeparatedList3 list;
    
    public StringListAttribute()
    {
        super(ContentLine.stringConstCapR);
        this.list = new CommaSeparatedList3();
    }
    
    public StringListAttribute(String value)
    {
        super(ContentLine.stringConstCapR);
        setValue(value);
    }
    
    public StringListAttribute(HeaderCollection2 headers, String value)
    {
        super(ContentLine.stringConstCapR, headers);
        setValue(value);
    }

    public StringListAttribute(CommaSeparatedList3 list)
    {
        super(ContentLine.stringConstCapR);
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
