/*
 * A ContentLine whose value is a CsvList. setValue parses the string into a new CsvList that
 * replaces the old one, and getValue renders it back through CsvList.toString. The string
 * constructors go through setValue, while the list constructor keeps the list it is given.
 */
package com.aspose.email;

class StringListAttribute extends ContentLine
{
    private CsvList list;
    
    public StringListAttribute()
    {
        super(ContentLine.stringConstCapR);
        this.list = new CsvList();
    }
    
    /**
     * Calls the overridable setValue after the super constructor has returned, so list is set once
     * construction finishes.
     */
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

    public StringListAttribute(CsvList list)
    {
        super(ContentLine.stringConstCapR);
        this.list = list;
    }
    
    @Override
    protected void setValue(String value)
    {
        this.list = new CsvList(value);
    }

    public final CsvList getList() 
    {
    	return list;
    }
    
    @Override
    protected String getValue()
    {
        return getList().toString();
    }

}
