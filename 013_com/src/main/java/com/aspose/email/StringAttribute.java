/*
 * A text-property ContentLine whose value is a plain string, stored and returned as given.
 * setValue and getValue override the base hooks and simply write and read the field. The three
 * static instances are prebuilt values shared across the program.
 */
package com.aspose.email;

class StringAttribute extends ContentLine
{
    public static final StringAttribute typeOne = new StringAttribute(zbpb.a(new byte[]{}));
    public static final StringAttribute typeTwo = new StringAttribute(zbpb.a(new byte[]{}));
    public static final StringAttribute typeThree = new StringAttribute(zbpb.a(new byte[]{}));

    private String value;

    public StringAttribute()
    {
        super(TEXT_PROPERTY);
    }
    
    public StringAttribute(String value)
    {
        super(TEXT_PROPERTY);
        this.value = value;
    }
    
    public StringAttribute(HeaderCollection2 headers, String value)
    {
        super(TEXT_PROPERTY, headers);
        this.value = value;
    }
    
    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }
    
    @Override
    protected String getValue()
    {
        return this.value;
    }
}
