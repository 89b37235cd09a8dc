package com.aspose.email;

class ByteBufferState extends CharCategory
{
    public final int getLength()
    {
        return length;
    }
}
