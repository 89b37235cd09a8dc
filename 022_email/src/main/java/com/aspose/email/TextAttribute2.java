/*
 * Text attribute of kind TEXT_L whose stored value has each occurrence of one fixed string
 * replaced by another, and which carries an on/off flag for FlagHolder that starts false.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class TextAttribute2 extends ParameterizedAttribute implements FlagHolder
{
    public TextAttribute2()
    {
        super(TEXT_L);
    }
    
    /**
     * Goes through setValue so the replacement applies to constructor input too.
     */
    public TextAttribute2(String t)
    {
        super(TEXT_L);
        this.setValue(t);
    }
    
    public TextAttribute2(AttributeParameters parameters, String t)
    {
        super(TEXT_L, parameters);
        this.setValue(t);
    }
    
    private String value;
    
    @Override
    protected void setValue(String value)
    {
        // null is stored as null; otherwise every match is replaced before storing, and getValue
        // returns the replaced text.
        this.value = value != null ? StringUtil.replace(value, StringDecoder.charset(new byte[]{-110, -78}), StringDecoder.charset(new byte[]{-61, -42})) : null;
    }
    
    @Override
    protected String getValue()
    {
        return value;
    }
    
    private boolean enabled = false;
    
    @Override
    public boolean getEnabled()
    {
        return this.enabled;
    }
    
    @Override
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
