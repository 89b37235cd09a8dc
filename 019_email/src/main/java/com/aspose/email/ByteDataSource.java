package com.aspose.email;

class ByteDataSource extends FieldBase
{
    public ByteDataSource()
    {
        super(BYTE_DATA);
    }

    public ByteDataSource(HeaderCollection2 headers)
    {
        super(BYTE_DATA, headers);
    }
}
