package com.aspose.email;

/**
 * One metadata line of a vCard: its key and its value.
 */
class VCardLine
{
    private String key;
    private String value;

    public final String getKey()
    {
        return this.key;
    }

    public final void setKey(String value)
    {
        this.key = value;
    }

    public final String getValue()
    {
        return this.value;
    }

    public final void setValue(String value)
    {
        this.value = value;
    }
}
