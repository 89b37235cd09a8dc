package com.belvovio.parser.internal.emf.emfplus.objects;

public abstract class EmfPlusTypedObject extends EmfPlusBase
{
    /**
     * Null until setHeader is called; shared by every typed object, such as fonts, images and
     * colour blends.
     */
    private EmfPlusVersionInfo header;

    public EmfPlusTypedObject()
    {
    }

    /**
     * Gets the header.
     *
     * @return The header.
     */
    public EmfPlusVersionInfo getHeader()
    {
        return header;
    }

    /**
     * Sets the header.
     *
     * @param value The value to set.
     */
    public void setHeader(EmfPlusVersionInfo value)
    {
        header = value;
    }
}
