/*
 * A descriptor key held as encoded bytes, read back as text and written with a four-byte length
 * prefix. Keys that encode to exactly four bytes are marked fixed-length and written with a zero
 * prefix.
 */
package com.belvovio.parser.internal.psd.layerinfo;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.format.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.lib.imaging.format.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.encoding.EncodingProvider;

public class ClassIdentifier
{
    private final byte[] bytes;
    private boolean fixedLength = true;

    public ClassIdentifier(String classID)
    {
        if (classID == null)
        {
            throw new ArgumentNullException("classID");
        }
        // Null and empty keys are both rejected.
        if (classID.length() == 0)
        {
            throw new ArgumentOutOfRangeException("classID", "Must have at least one symbol.");
        }
        this.bytes = EncodingProvider.getEncoding().getBytes(classID);
        this.fixedLength = this.bytes.length == 4;
    }

    public String toText()
    {
        int len = this.bytes.length;
        // Text ends at the first zero byte, so trailing zero padding is dropped; with no zero byte
        // the whole array is decoded.
        for (int i = 0; i < this.bytes.length; i++)
        {
            if ((this.bytes[i] & 0xFF) == 0)
            {
                len = i;
                break;
            }
        }

        return EncodingProvider.getEncoding().getString(this.bytes, 0, len);
    }

    public int getSize()
    {
        // Four bytes of prefix plus the key bytes, so a key that encodes to four bytes gives 8.
        return 4 + this.bytes.length;
    }

    public void write(OffsetStream stream)
    {
        // a four-byte key is written with a zero length prefix
        if (fixedLength)
        {
            stream.write(new byte[4]);
        }
        else
        {
            // Other lengths write their byte count as converted by ByteConverter.
            stream.write(ByteConverter.intToBytes(this.bytes.length));
        }

        stream.write(this.bytes);
    }
}
