/*
 * Decodes a record holding a 16-bit sequence value followed by an encoded name, exposed through
 * getSequence and getText.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class ParsedSequenceEntry extends TypedRecord
{
    private String text;
    private int sequence;

    public ParsedSequenceEntry() {  }

    public ParsedSequenceEntry(byte[] header, int[] offset, int[] dataLength)
    {
        super(header, offset, dataLength);
        int oldOffset = offset[0];
        int oldLength = dataLength[0];
        // Moves the cursor back by the base's data length and widens the length to match, so
        // reading starts at the record data. Both values are restored at the end, so the caller
        // sees the positions the base constructor left.
        offset[0] -= super.getDataLength();
        dataLength[0] += super.getDataLength();
        BinaryReader reader = new BinaryReader(new MemoryStream(header, offset[0], dataLength[0]));

        try
        {
            this.sequence = DnsNameCodec.readUInt16(reader);
            offset[0] += 2;
            dataLength[0] -= 2;
            this.text = DnsNameCodec.readName(header, offset, dataLength);
        }
        finally
        {
            reader.dispose();
        }

        dataLength[0] = oldLength;
        offset[0] = oldOffset;
    }

    public final String getText()
    {
        return this.text;
    }

    public final int getSequence()
    {
        return this.sequence;
    }
}
