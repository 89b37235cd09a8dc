/*
 * Parses one record from a byte buffer and writes its header back out. A record is a name read by
 * DnsNameReaderHelper.readName, then a 16-bit tag, a 16-bit index, a 32-bit value and a 16-bit
 * data length, followed by that many data bytes. The offset and len parameters are one-element
 * arrays that act as a shared cursor: each read moves them, so repeated create calls with the same
 * arrays walk through consecutive records. create looks ahead at the 16-bit code after the name to
 * choose the subclass that parses the record.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class TnefRecord
{
    /**
     * Number of data bytes, in 0..65535 after masking; it is also the length of data.
     */
    private int dataLength;

    public final int getDataLength()
    {
        return dataLength;
    }


    private String text;
    private int index;
    private int tag;
    private byte[] data;
    private long value;

    public TnefRecord()
    {
    }

    /**
     * Rejects a null or empty buffer, a negative offset or length, and a range that runs past the
     * end of buffer, all before reading anything.
     */
    TnefRecord(byte[] buffer, int[] offset, int[] len)
    {
        this();

        if (buffer != null && buffer.length > 0)
        {
            if (offset[0] < 0)
                throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}),
                        EncodedStrings.decode(new byte[]{}));
            if (len[0] < 0)
                throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}),
                        EncodedStrings.decode(new byte[]{}));
            if (offset[0] + len[0] > buffer.length)
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}),
                        EncodedStrings.decode(new byte[]{}));
            String newText = DnsNameReaderHelper.readName(buffer, offset, len);
            this.text = newText;

            int newTag = DnsNameCodec.readUInt16At(buffer, offset, len);
            // Masking keeps each 16-bit field in 0..65535; for example, a read of -1 is stored as
            // 65535.
            this.tag = newTag & 0xffff;
            int newIndex = DnsNameCodec.readUInt16At(buffer, offset, len);
            this.index = newIndex & 0xffff;
            long newValue = DnsNameCodec.readUInt32At(buffer, offset, len);
            this.value = newValue;
            int newLen = DnsNameCodec.readUInt16At(buffer, offset, len);
            this.dataLength = newLen & 0xffff;
            // Data is copied from the cursor position after the header. Then offset grows and len
            // shrinks by dataLength: offset 20 and len 10 with dataLength 4 end at 24 and 6.
            this.data = new byte[this.dataLength];
            ArrayCopier.copy(Array.boxing(buffer), offset[0], Array.boxing(this.data), 0, this.dataLength);
            offset[0] = offset[0] + this.dataLength;
            len[0] = len[0] - this.dataLength;
        } else
        {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Reads the code without moving the caller's cursor, then hands the original offset and len to
     * the chosen constructor, which parses the whole record, name included. The code read here is
     * the same field that the constructor stores as tag.
     */
    static TnefRecord create(byte[] buffer, int[] offset, int[] len)
    {
        int pos = offset[0];
        int remaining = len[0];
        // Skip the name on copies so the caller's offsets stay where they are
        int[] nameOffset = new int[]{pos};
        int[] nameLength = new int[]{remaining};
        DnsNameReaderHelper.readName(buffer, nameOffset, nameLength);
        int typeOffset = nameOffset[0];
        int typeLength = nameLength[0];

        int type = 0;
        com.aspose.email.internal.io.BinaryReader br = null;
        try
        {
            // The reader covers only the bytes after the name, so its first 16-bit read is the
            // code. It is disposed in the finally block even if that read throws.
            br = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(buffer, typeOffset, typeLength));
            type = DnsNameCodec.readUInt16(br) & 0xffff;
        } finally
        {
            if (br != null)
            {
                br.dispose();
            }
        }

        switch (type)
        {
            case 1:
                return new SegmentHeader(buffer, offset, len);
            case 2:
                return new RecordType2(buffer, offset, len);
            case 5:
                return new RecordType5(buffer, offset, len);
            case 6:
                return new RecordType6(buffer, offset, len);
            case 7:
                return new TextRecordA(buffer, offset, len);
            case 8:
                return new TextRecordB(buffer, offset, len);
            case 9:
                return new TextRecordC(buffer, offset, len);
            case 10:
                return new RecordType10(buffer, offset, len);
            case 11:
                return new RecordType11(buffer, offset, len);
            case 12:
                return new RecordType12(buffer, offset, len);
            case 13:
                return new EncodedStringPair(buffer, offset, len);
            case 14:
                return new TextPairRecord(buffer, offset, len);
            case 15:
                return new IdentifiedRecord(buffer, offset, len);
            case 16:
                return new DecodedString(buffer, offset, len);
            case 17:
                return new RecordType17(buffer, offset, len);
            case 18:
                return new ByteSequenceDecoder(buffer, offset, len);
            case 19:
                return new PrefixedString(buffer, offset, len);
            case 20:
                return new StringPair3(buffer, offset, len);
            case 21:
                return new TnefIntString(buffer, offset, len);
            case 22:
                return new RecordType22(buffer, offset, len);
            case 23:
                return new RecordType23(buffer, offset, len);
            case 26:
                return new ShortStringRecord(buffer, offset, len);
            case 27:
                return new ThreePartRecord(buffer, offset, len);
            case 28:
                return new ResourceHeader(buffer, offset, len);
            case 29:
                return new RecordType29(buffer, offset, len);
            case 33:
                return new RecordType33(buffer, offset, len);
            case 38:
                return new KeyedBlock(buffer, offset, len);
            // An unknown code still produces a plain TnefRecord, so the cursor moves past the
            // record in every case.
            default:
                return new TnefRecord(buffer, offset, len);
        }
    }

    /**
     * Writes the name as encoded chunks ended by a zero byte, then tag, index, value and
     * dataLength as 16-bit fields; value contributes only its low 16 bits. With null or empty text
     * nothing at all is written.
     */
    void writeTo(MemoryStream ms)
    {
        if (!StringHelper.isNullOrEmpty(text))
        {
            String[] chunks = StringHelper.split(text, new char[]{});

            com.aspose.email.internal.io.BinaryWriter bw = null;
            try
            {
                bw = new com.aspose.email.internal.io.BinaryWriter(ms);

                for (String s : chunks)
                {
                    bw.writeBytes(DnsNameCodec.encodeName(s));
                }

                bw.writeByte(((byte)(0)));

                DnsNameCodec.writeUInt16ToStream(bw, this.tag & 0xffff);
                DnsNameCodec.writeUInt16ToStream(bw, this.index & 0xffff);
                DnsNameCodec.writeUInt16ToStream(bw, (int)(this.value & 0xffffL));
                DnsNameCodec.writeUInt16ToStream(bw, this.dataLength & 0xffff);
            } finally
            {
                if (bw != null)
                {
                    bw.dispose();
                }
            }
        }
    }
}
