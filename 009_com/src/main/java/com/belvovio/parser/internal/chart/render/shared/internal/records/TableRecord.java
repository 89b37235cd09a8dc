/*
 * Reads a table payload in a fixed field order: an optional prefix, a 0x002F tag, an id and a
 * first name, two zero fields, and an optional link table. These are followed by a 0x0030 tag, an
 * offset and a second name, two skipped fields, a 16-byte GUID and a trailing 32-bit value. Any
 * tag or zero field that does not match throws BinaryFormatException. Both names are decoded with
 * the code page passed to the constructor.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Guid;

public class TableRecord extends AbstractNode
{

    private final int encodingCode;
    private PrefixRecord prefix;
    private int flagWord;
    private long firstId;
    private String firstName;
    private long nameLength;
    private LinkTable extraLink;
    private long firstOffset;
    private long secondLength;
    private String secondName;
    /**
     * Starts as an empty Guid so the field is non-null before readFrom runs.
     */
    private Guid guid = new Guid();
    private long trailer;

    TableRecord(int encodingCodese)
    {
        this.encodingCode = encodingCodese;
    }

    @Override
    void readFrom(BinaryRecordReader reader)
    {
        // Only a 0x0033 word introduces the prefix; when it is present, the prefix's own read must
        // leave the 0x002F tag next.
        if ((ReaderUtils.peekUInt16(reader) & 0xFFFF) == 0x0033)
        {
            prefix = new PrefixRecord();
            prefix.readFrom(reader);
        }

        flagWord = reader.readUInt16();
        if ((flagWord & 0xFFFF) != 0x002F)
        {
            throw new BinaryFormatException();
        }

        firstId = reader.readUInt32();
        nameLength = reader.readUInt32();
        firstName = StringDecoder.decodeString(reader.readBytes(checkedLength(reader, nameLength)), encodingCode);
        if ((reader.readUInt32() & 0xFF_FF_FF_FFL) != 0)
        {
            throw new BinaryFormatException();
        }
        if ((reader.readUInt16() & 0xFF_FF) != 0) 
        {
            throw new BinaryFormatException();
        }
        // The link table is optional and is recognised by peeking 0x0016 without consuming it.
        if ((ReaderUtils.peekUInt16(reader) & 0xFFFF) == 0x0016)
        {
            extraLink = new LinkTable(encodingCode);
            extraLink.readFrom(reader);
        }
        if ((reader.readUInt16() & 0xFF_FF) != 0x0030)
        {
            throw new BinaryFormatException();
        }
        firstOffset = reader.readUInt32();
        secondLength = reader.readUInt32();
        secondName = StringDecoder.decodeString(reader.readBytes(checkedLength(reader, secondLength)), encodingCode);
        // These two fields are read only to move the stream forward to the GUID.
        reader.readUInt32();
        reader.readUInt16();

        byte[] guidBytes = reader.readBytes(16);
        guid = new Guid(guidBytes);
        trailer = reader.readUInt32();
    }

    private static int checkedLength(BinaryRecordReader reader, long length)
    {
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        if ((length & 0xFF_FF_FF_FFL) > remaining)
        {
            throw new BinaryFormatException();
        }
        return (int) length;
    }
}
