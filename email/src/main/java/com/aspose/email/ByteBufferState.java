/*
 * Exposes the inherited size field as a read-only length.
 */
package com.aspose.email;

class ByteBufferState extends CodePointUtil
{
    public final int getLength()
    {
        return size;
    }
}
