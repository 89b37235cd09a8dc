/*
 * Holds four independent values, a label, text, a byte array and a description, with plain getters
 * and setters and no checks; setData keeps the caller's array reference, so later changes show
 * through getData.
 */
package com.aspose.email;

class ContentInfo
{
    private String label;
    private String text;
    private byte[] data;
    private String description;

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String value)
    {
        label = value;
    }

    public final String getText()
    {
        return text;
    }

    public final void setText(String value)
    {
        text = value;
    }

    public final byte[] getData()
    {
        return data;
    }

    public final void setData(byte[] value)
    {
        data = value;
    }

    public final String getDescription()
    {
        return description;
    }

    public final void setDescription(String value)
    {
        description = value;
    }
}
