/*
 * Holds a fetched byte array together with an encoder and decodes the bytes to text when toString
 * is called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;

class ByteLineBuffer extends LineBuffer
{
    public ByteLineBuffer(byte[] fetchData, AsciiEncoder enc)
    {
        super(enc);
        data = fetchData;
    }

    private final byte[] data;

    /**
     * Returns the stored array itself, so changes a caller makes show up in later toString calls.
     */
    public final byte[] getData()
    {
        return data;
    }

    @Override
    public String toString()
    {
        // Falling back to the default encoder and to an empty array means a null encoder or null
        // data never reaches getString.
        AsciiEncoder enc = getEncoding();
        if (enc == null)
        {
            enc = AsciiEncoder.getDefault();
        }

        byte[] d = data;
        if (d == null)
        {
            d = new byte[0];
        }

        return enc.getString(d);
    }
}
