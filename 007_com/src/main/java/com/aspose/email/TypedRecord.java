/*
 * Reads one typed record from a byte buffer: a name, two 16-bit words, a 32-bit value, a 16-bit
 * data length and that many data bytes. Parsing moves the shared offset and remaining cursors in
 * place, so records can be read back to back from one buffer. readRecord peeks at the first word
 * after the name, without moving the caller's cursors, and chooses which subclass to construct,
 * falling back to this base class. writeTo writes the name and header words to a stream.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BufferHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class TypedRecord
{
    /**
     * Checks the buffer and the cursor window, then reads the fields in wire order. The helper
     * reads and the data copy advance offset and shrink remaining; for example, offset 10 and
     * remaining 50 with a 12-byte name, 10 header bytes and 20 data bytes end at offset 52 and
     * remaining 8.
     */
    TypedRecord(byte bytes[], int offset[], int remaining[])
    {
        this();
        if (bytes == null || bytes.length <= 0)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (offset[0] < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (remaining[0] < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        // The window from offset to offset plus remaining must fit inside the buffer.
        if (offset[0] + remaining[0] > bytes.length)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        name = DnsNameReaderHelper.readName(bytes, offset, remaining);
        // Masking with 0xffff keeps the 16-bit values unsigned, so the word 0xFFFF reads as 65535
        // rather than -1.
        firstWord = DnsNameCodec.readUInt16At(bytes, offset, remaining) & 0xffff;
        secondWord = DnsNameCodec.readUInt16At(bytes, offset, remaining) & 0xffff;
        timestamp = DnsNameCodec.readUInt32At(bytes, offset, remaining);
        dataLength = DnsNameCodec.readUInt16At(bytes, offset, remaining) & 0xffff;
        data = new byte[dataLength];
        BufferHelper.copy(Array.boxing(bytes), offset[0], Array.boxing(data), 0, dataLength);
        // The copy takes plain int positions and moves no cursor, so both cursors are advanced
        // here.
        offset[0] += dataLength;
        remaining[0] -= dataLength;
    }

    /**
     * Chooses the record class from the 16-bit type word after the name. Because the name is
     * skipped on copies, the chosen constructor starts again at the name and consumes the whole
     * record from the caller's cursors.
     */
    static TypedRecord readRecord(byte bytes[], int offset[], int remaining[])
    {
        int i = offset[0];
        int j = remaining[0];
        int offsetCopy[] = {
            i
        };
        int remainingCopy[] = {
            j
        };
        // skip the name on copies of the cursors to peek at the record type
        DnsNameReaderHelper.readName(bytes, offsetCopy, remainingCopy);
        int k = offsetCopy[0];
        int l = remainingCopy[0];
        // The reader covers only the remaining window and is disposed in finally even when the
        // read throws.
        BinaryReader binaryreader = new BinaryReader(new MemoryStream(bytes, k, l));
        int i1;
        try
        {
            i1 = DnsNameCodec.readUInt16(binaryreader) & 0xffff;
        }
        finally
        {
            binaryreader.dispose();
        }
        // For example, type 1 builds RecordType1 and type 38 builds KeyBlock, while a value with
        // no case, such as 3 or 24, builds a plain TypedRecord that keeps the raw data.
        switch (i1)
        {
        case 1:
            return new RecordType1(bytes, offset, remaining);

        case 2:
            return new RecordType2(bytes, offset, remaining);

        case 5:
            return new ByteStringDecodedText(bytes, offset, remaining);

        case 6:
            return new EncodedHeaderRecord(bytes, offset, remaining);

        case 7:
            return new ParsedStringOne(bytes, offset, remaining);

        case 8:
            return new ParsedStringTwo(bytes, offset, remaining);

        case 9:
            return new ParsedStringThree(bytes, offset, remaining);

        case 10:
            return new IndexedBytes(bytes, offset, remaining);

        case 11:
            return new PayloadHeader(bytes, offset, remaining);

        case 12:
            return new NameRecord(bytes, offset, remaining);

        case 13:
            return new EncodedWordPair(bytes, offset, remaining);

        case 14:
            return new ParsedStringPair(bytes, offset, remaining);

        case 15:
            return new ParsedSequenceEntry(bytes, offset, remaining);

        case 16:
            return new RecordType16(bytes, offset, remaining);

        case 17:
            return new StringPairRecord(bytes, offset, remaining);

        case 18:
            return new ByteRangeDecoder(bytes, offset, remaining);

        case 19:
            return new ShortTextRecord(bytes, offset, remaining);

        case 20:
            return new RecordType20(bytes, offset, remaining);

        case 21:
            return new RecordType21(bytes, offset, remaining);

        case 22:
            return new RecordType22(bytes, offset, remaining);

        case 23:
            return new RecordType23(bytes, offset, remaining);

        case 26:
            return new NamedValueRecord(bytes, offset, remaining);

        case 27:
            return new ThreeStringRecord(bytes, offset, remaining);

        case 28:
            return new PropertyBlock(bytes, offset, remaining);

        case 29:
            return new BinaryRecord(bytes, offset, remaining);

        case 33:
            return new TaggedRecord(bytes, offset, remaining);

        case 38:
            return new KeyBlock(bytes, offset, remaining);

        default:
            return new TypedRecord(bytes, offset, remaining);
        }
    }

    /**
     * A null or empty name writes nothing at all. Otherwise each split part is written through
     * DnsNameCodec.encodeName, a zero byte ends the name, and four 16-bit header values follow.
     */
    void writeTo(MemoryStream memorystream)
    {
        if (StringHelper.isNullOrEmpty(name))
            return;
        String parts[] = StringHelper.split(name, new char[] {});
        BinaryWriter binarywriter = new BinaryWriter(memorystream);
        try
        {
            String labels[] = parts;
            int i = labels.length;
            for (int j = 0; j < i; j++)
            {
                String s = labels[j];
                binarywriter.write(DnsNameCodec.encodeName(s));
            }

            binarywriter.writeByte((byte)0);
            DnsNameCodec.writeUInt16ToStream(binarywriter, firstWord & 0xffff);
            DnsNameCodec.writeUInt16ToStream(binarywriter, secondWord & 0xffff);
            DnsNameCodec.writeUInt16ToStream(binarywriter, (int)(timestamp & 0xffffL));
            DnsNameCodec.writeUInt16ToStream(binarywriter, dataLength & 0xffff);
        }
        finally
        {
            binarywriter.dispose();
        }
    }

    public final int getDataLength()
    {
        return dataLength;
    }

    /**
     * Leaves every field at its default; the parsing constructor calls it before reading.
     */
    public TypedRecord()
    {
    }

    private String name;
    /**
     * The same 16-bit word that readRecord switches on.
     */
    private int firstWord;
    private int secondWord;
    private long timestamp;
    /**
     * Ranges from 0 to 65535 and equals the length of data after parsing.
     */
    private int dataLength;
    private byte data[];
}
