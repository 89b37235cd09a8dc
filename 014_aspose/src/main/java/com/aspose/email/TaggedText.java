package com.aspose.email;

class TaggedText extends PropertyBase implements Switchable
{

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
        this.setText(text);
    }
    
    public TaggedText(HeaderCollection2 headers, String text) 
    {
        super(PROPERTY_KIND, headers);
        this.setText(text);
    }    
    
    /**
     *  Gets or sets the body of the text.
     */
    private String text;
    
    @Override
    protected void setText(String text)
    {
        this.text = text;
    }
    
    @Override
    protected String getText()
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
