/*
 * Content line with the fixed name S that stores a string value, rewriting one character sequence
 * to another on each set, plus a boolean flag for FlagHolder.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class FlaggedValue extends ContentLine implements FlagHolder
{
    static final String S = StringDecoder.decode(new byte[]{});
    private String value;

    public FlaggedValue()
    {
        super(S);
    }

    public FlaggedValue(String value)
    {
        super(S);
        this.setValue(value);
    }

    public FlaggedValue(HeaderCollection2 parent, String value)
    {
        super(S, parent);
        this.setValue(value);
    }

    @Override
    protected void setValue(String value)
    {
        // Null stays null; any other value has the sequence replaced before it is stored.
        this.value = value != null ? StringUtil.replace(value, StringDecoder.decode(new byte[]{-110, -78}), StringDecoder.decode(new byte[]{-61, -42})) : null;
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }

    private boolean flag = false;

    @Override
    public boolean isFlag()
    {
        return flag;
    }

    @Override
    public void setFlag(boolean value)
    {
        flag = value;
    }
}
