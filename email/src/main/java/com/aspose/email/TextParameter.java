/*
 * Content line that keeps its text exactly as given, with a Toggleable flag that starts disabled.
 */
package com.aspose.email;

class TextParameter extends ContentLine implements Toggleable
{
    
	public TextParameter()
    {
        super(ContentLine.stringConstCapZ);
    }
    /**
     * Stores a value without needing a header collection, unlike the header-based constructor.
     */
    public TextParameter(String value)
    {
        super(ContentLine.stringConstCapZ);
        this.setValue(value);
    }
    public TextParameter(HeaderCollection2 header, String str)
    {
        super(ContentLine.stringConstCapZ, header);
        this.setValue(str);
    }
    
	private String value;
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
    
    /**
     * The flag is independent of the value; setting text does not enable it.
     */
    private boolean enabled = false;
    @Override
    public boolean isEnabled() 
    {
        return this.enabled;
    }
    @Override
    public void setEnabled(boolean value) 
    {
        this.enabled = value;
    }
}
