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

    SubStorageOwner owner;
    public SubStorageOwner getOwner()
    {
        return owner;
    }
    void setOwner(SubStorageOwner value)
    {
        owner = value;
    }
}
