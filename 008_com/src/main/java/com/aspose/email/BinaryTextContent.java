/*
 * Holds raw bytes together with an encoding inherited from TextContent, and turns them into text
 * only when toString is called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;

class BinaryTextContent extends TextContent
{
    private final byte[] data;

    public BinaryTextContent(byte[] data, EncodingProvider encoding)
    {
        super(encoding);
        this.data = data;
    }

    public final byte[] getData()
    {
        return data;
    }


    @Override
    public String toString()
    {
        // A null encoding falls back to the provider default, and null data is decoded as an empty
        // array, so toString does not fail on either.
        EncodingProvider encoding = this.getEncoding();
        if (encoding == null)
        {
            encoding = EncodingProvider.getDefault();
        }

        byte[] bytes = this.data;
        if (bytes == null)
        {
            bytes = new byte[0];
        }

        return encoding.getString(bytes);
    }
}
