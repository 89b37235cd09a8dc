/*
 * Image subtype that stores a type code, a declared size and a raw byte array. Size is a separate
 * field, so nothing here keeps it equal to data.length, and the array is stored and returned by
 * reference.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

/**
 * Byte object container.
 */
public final class EmfPlusByteObject extends EmfPlusImage
{
    private int type;
    private int size;
    private byte[] data;

    public EmfPlusByteObject()
    {
    }

    public int getType()
    {
        return type;
    }

    public void setType(int value)
    {
        type = value;
    }

    public int getSize()
    {
        return size;
    }

    public void setSize(int value)
    {
        size = value;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] value)
    {
        data = value;
    }
}
