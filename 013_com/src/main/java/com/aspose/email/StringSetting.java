package com.aspose.email;

/** 
 Represents ContentLine that consists from name and string value only
 */
class StringSetting extends ContentLine implements Toggleable
{
    /**
     Current line text
    */
    private String text;

    ///#region Constructors

    /**
     Creates default instance
    */
    public StringSetting()
    {
        super(contentType);
    }

    /**
     Creates instance associated with header collection having specified text.
    
        @param headers Header collection, to which this value belongs.
        @param text Header text.
    */
    public StringSetting(HeaderCollection2 headers, String text)
    {
        super(contentType, headers);
        setValue(text);
    }

    ///#endregion Constructors

    ///#region Properties

    /**
     Gets the line text.
    
        @return Returns the line text.
    */
    
    @Override protected String getValue()
    {
        return text;
    }
    /**
     Sets the line text.
    
        @param value The text.
    */
    
    @Override protected void setValue(String value)
    {
        text = value;
    }

    ///#endregion

    ///#region Toggleable

    private boolean enabled = false;

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    ///#endregion
}
