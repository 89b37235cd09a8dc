/*
 * Holds a byte payload and writes it with a length prefix. Because setData turns null into an
 * empty array, writeTo then emits a zero length and no payload.
 */
package com.belvovio.parser.internal.psd.layers;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.core.shared.imaging.formats.Exceptions.ArgumentNullException2;

public class LengthPrefixedBytes
{
    private byte[] list = new byte[0];

    public void setData(byte[] value)
    {
        // The given array is kept by reference, so later changes to it alter what is written.
        if (value != null)
            list = value;
        else
            list = new byte[0];
    }

    // Writes the byte count followed by the bytes themselves.
    public void writeTo(OffsetStream stream)
    {
        if (stream == null)
            throw new ArgumentNullException2("stream");

        stream.write(ByteConverter.intToBytes(list.length));
        stream.write(list);
    }

}
