/*
 * Reads a 16-bit encoding code and a text value from a byte range that AutodiscoverItem has
 * already parsed.
 */
package com.aspose.email;

import com.belvovio.parser.internal.common.runtime.port.lang.streams.BinaryReader;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

class ParsedTextSegment extends AutodiscoverItem
{
    private String text;
    private int encodingCode;

    public ParsedTextSegment()
    {
    }

    public ParsedTextSegment(byte[] encodedBytes, int[] offset, int[] count)
    {
        super(encodedBytes, offset, count);
        // offset and count are single-element in/out cells. Their values after super are saved
        // here and restored at the end, so the caller sees them as the base constructor left them.
        int backupOffset = offset[0];
        int backupCount = count[0];
        // Steps back by the header size to read from the header start. With offset 10 and a header
        // size of 6, the code is read at 4 and the text is decoded from 6.
        offset[0] -= super.getHeaderSize();
        count[0] += super.getHeaderSize();
        BinaryReader codecReader = new BinaryReader(new MemoryObjectStream(encodedBytes, offset[0], count[0]));
        try
        {
            this.encodingCode = BinaryFieldReader.readInt16(codecReader);
            offset[0] += 2;
            count[0] -= 2;
            this.text = BinaryFieldReader.NameCodec.decode(encodedBytes, offset, count);
        }
        finally
        {
            if (codecReader != null)
            {
                codecReader.dispose();
            }
        }

        offset[0] = backupOffset;
        count[0] = backupCount;
    }

}
