package com.aspose.email;

class TaggedText extends ContentLine implements Switchable
{
    static final String PROPERTY_KIND = StringDecoder.decode(new byte[]{});

    /**
     *  Initializes an instance of the TaggedText class
     * using partial values.
     */
    public TaggedText() 
    {
        super(PROPERTY_KIND);
    }

    /**
     *  Initializes an instance of the TaggedText class
     * using partial values.
     */
    public TaggedText(String text)
    {
        super(PROPERTY_KIND);
        this.setValue(text);
    }
    
    public TaggedText(HeaderCollection2 headers, String text) 
    {
        super(PROPERTY_KIND, headers);
        this.setValue(text);
    }    
    
    /**
     *  Gets or sets the body of the text.
     */
    private String text;
    
    @Override
    protected void setValue(String text)
    {
        this.text = text;
    }
    
    @Override
    protected String getValue()
    {
        return this.text;
    }

    private boolean enabled;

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
