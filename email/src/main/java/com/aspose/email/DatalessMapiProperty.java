/*
 * A MapiProperty whose data always reads back as a new empty array, whatever bytes were passed in.
 * It also records the SeekableStream it belongs to, which can be set only from within this
 * package.
 */
package com.aspose.email;

class DatalessMapiProperty extends MapiProperty
{
    public DatalessMapiProperty(String name, long id, long propertyKind, byte[] data)
    {
        super(name, id, propertyKind, data);
    }

    @Override
    public byte[] getData()
    {
        return new byte[0];
    }

    SeekableStream owner;
    public SeekableStream getOwner()
    {
        return owner;
    }
    void setOwner(SeekableStream value)
    {
        owner = value;
    }
}
