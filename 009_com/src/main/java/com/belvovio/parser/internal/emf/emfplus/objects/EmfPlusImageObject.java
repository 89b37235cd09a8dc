/*
 * Pairs an EmfPlusImage with an integer type code; the image is held by reference, and the type is
 * not checked against the image's class.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public final class EmfPlusImageObject extends EmfPlusTypedObject
{
    private EmfPlusImage image;
    private int type;

    public EmfPlusImageObject()
    {
    }

    public EmfPlusImage getImage()
    {
        return image;
    }

    public void setImage(EmfPlusImage value)
    {
        image = value;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int value)
    {
        type = value;
    }
}
