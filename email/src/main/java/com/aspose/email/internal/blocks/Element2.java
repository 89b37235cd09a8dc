package com.aspose.email.internal.blocks;

/** A schema object: the source it was read from and its line and column there (0 when not known). */
public abstract class Element2
{
    private int lineNumber;
    private int linePosition;
    private String sourceUri;

    public int getLineNumber()
    {
        return this.lineNumber;
    }

    public void setLineNumber(int value)
    {
        this.lineNumber = value;
    }

    public int getLinePosition()
    {
        return this.linePosition;
    }

    public void setLinePosition(int value)
    {
        this.linePosition = value;
    }

    public String getSourceUri()
    {
        return this.sourceUri;
    }

    public void setSourceUri(String value)
    {
        this.sourceUri = value;
    }
}
