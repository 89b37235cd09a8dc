/*
 * Shape data describing a string by its length, a format identifier and an alignment code. All are
 * plain integers set without checks, so a zero or negative length is stored as given.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusStringData extends EmfPlusShapeBase
{
    private int stringLength;
    private int formatId;
    private int alignment;

    public EmfPlusStringData()
    {
    }

    public int getStringLength()
    {
        return stringLength;
    }

    public void setStringLength(int value)
    {
        stringLength = value;
    }

    public int getFormatId()
    {
        return formatId;
    }

    public void setFormatId(int value)
    {
        formatId = value;
    }

    public int getAlignment()
    {
        return alignment;
    }

    public void setAlignment(int value)
    {
        alignment = value;
    }
}
