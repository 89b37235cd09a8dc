/*
 * Holds the GIF header: a six-byte signature and version plus the logical screen fields (width,
 * height, packed flags, background index, aspect ratio). read parses these from a DataStream and
 * write emits them in the same order at the stream start. The packed byte carries the global color
 * table flag in bit 7, the color resolution in bits 4 to 6, the sort flag in bit 3 and the color
 * table size exponent in bits 0 to 2. Setters that change the packed byte mark the header dirty
 * and write clears the mark.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class GifHeader
{
    private final byte[] signature;
    private final byte[] version;
    private int width;
    private int height;
    private byte packedFlags;
    private byte backgroundIndex;
    private byte aspectRatio;

    /**
     * Set only when a setter actually changes packedFlags; cleared by write.
     */
    private boolean dirty;

    public GifHeader(int width, int height, byte packedFlags, byte backgroundIndex, byte aspectRatio)
    {
        // Defaults to the GIF89a signature and version.
        this(new byte[] { 'G', 'I', 'F', '8', '9', 'a' }, width, height, packedFlags, backgroundIndex, aspectRatio);
    }

    public GifHeader(byte[] header, int width, int height, byte packedFlags, byte backgroundIndex, byte aspectRatio)
    {
        if (header == null)
        {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        // Exactly six bytes are required: the first three become the signature and the last three
        // the version.
        if (header.length != 6)
        {
            throw new ArgumentOutOfRangeException(StringResources.getString(""), StringResources.getString(""));
        }

        this.signature = new byte[3];
        this.version = new byte[3];
        Array.copy(Array.boxing(header), Array.boxing(this.signature), 3);
        Array.copy(Array.boxing(header), 3, Array.boxing(this.version), 0, 3);

        this.width = width;
        this.height = height;
        this.packedFlags = packedFlags;
        this.backgroundIndex = backgroundIndex;
        this.aspectRatio = aspectRatio;
    }

    public byte getBackgroundIndex()
    {
        return this.backgroundIndex;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public boolean hasGlobalColorTable()
    {
        return (Converter2.castToInt(this.packedFlags, 6) & 0x80) != 0;
    }

    public void setGlobalColorTable(boolean value)
    {
        // Nothing changes and dirty stays as it was when the requested state already matches bit
        // 7.
        if (value != hasGlobalColorTable())
        {
            if (value)
            {
                this.packedFlags = (byte)(Converter2.castToInt(this.packedFlags, 6) | 0x80);
            }
            else
            {
                this.packedFlags = (byte)(Converter2.castToInt(this.packedFlags, 6) & 0x7f);
            }
            this.dirty = true;
        }
    }

    public int getColorTableSize()
    {
        // The table holds 2 to the power (exponent + 1) entries: exponent 0 gives 2 and exponent 7
        // gives 256.
        return 2 << (Converter2.castToInt(this.packedFlags, 6) & 7);
    }

    public void setColorTableSize(int value)
    {
        // The exponent comes from halving until the value is at most 3: 256 halves seven times,
        // giving 7. Other values round down, so 100 gives 5 and the size then reads back as 64.
        if (value != getColorTableSize())
        {
            byte m = 0;
            while (value > 3)
            {
                value >>= 1;
                m++;
            }

            // The low three bits are cleared first so the new exponent does not merge with the old
            // one.
            this.packedFlags = (byte)(Converter2.castToInt(this.packedFlags, 6) & 0xf8);
            this.packedFlags = (byte)(Converter2.castToInt(this.packedFlags, 6) | Converter2.castToInt(m, 6));
            this.dirty = true;
        }
    }

    /**
     * Builds a packed byte from scratch using the same exponent rule as setColorTableSize. For
     * example, packFlags(256, true, false, 7) gives exponent 7, then 7 << 4 = 0x70, then 0x80 is
     * set, which yields 0xF7.
     */
    public static byte packFlags(int colorTableSizeValue, boolean hasGlobalColorTable, boolean gctSorted, byte bitsPerChannel)
    {
        byte m = 0;
        while (colorTableSizeValue > 3)
        {
            colorTableSizeValue >>= 1;
            m++;
        }

        byte flags = m;

        if (gctSorted)
        {
            flags = (byte)(Converter2.castToInt(flags, 6) | 8);
        }

        // bitsPerChannel must fit in the three bits 4 to 6, so values above 7 are rejected.
        if (Converter2.castToInt(bitsPerChannel, 6) > 7)
        {
            throw new ArgumentOutOfRangeException(StringResources.getString(""), StringResources.getString(""));
        }

        int shiftedBits = Converter2.castToInt(bitsPerChannel, 6) << 4;
        flags = (byte)(Converter2.castToInt(flags, 6) | Converter2.castToInt(Converter2.castToByte(shiftedBits, 9), 6));

        if (hasGlobalColorTable)
        {
            flags = (byte)(Converter2.castToInt(flags, 6) | 0x80);
        }

        return flags;
    }

    public void write(DataStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        // Output always starts at position zero, so the header overwrites the stream start
        // wherever the stream was positioned.
        stream.setPosition(0L);
        stream.write(this.signature);
        stream.write(this.version);
        stream.write(BitConverter.getUInt16Bytes(this.width));
        stream.write(BitConverter.getUInt16Bytes(this.height));
        stream.writeByte(this.packedFlags);
        stream.writeByte(this.backgroundIndex);
        stream.writeByte(this.aspectRatio);

        this.dirty = false;
    }

    public static GifHeader read(DataStream stream, boolean lenient)
    {
        stream.reset();

        // In lenient mode any failed check leaves this null instead of throwing, so callers must
        // handle a null result.
        GifHeader header = null;
        byte[] bytes = new byte[6];
        int readCount = stream.read(bytes);
        if (readCount == bytes.length)
        {
            // "GIF87a" or "GIF89a" signature
            if (Converter2.castToInt(bytes[0], 6) == 71 && Converter2.castToInt(bytes[1], 6) == 73 && Converter2.castToInt(bytes[2], 6) == 70 && Converter2.castToInt(bytes[3], 6) == 56 && (Converter2.castToInt(bytes[4], 6) == 57 || Converter2.castToInt(bytes[4], 6) == 55) && Converter2.castToInt(bytes[5], 6) == 97)
            {
                // The seven bytes after the signature hold width at offset 0, height at offset 2,
                // then the packed flags, background index and aspect ratio.
                byte[] tail = new byte[7];
                readCount = stream.read(tail);
                if (readCount == tail.length)
                {
                    int width = BitConverter.readUInt16(tail, 0);
                    int height = BitConverter.readUInt16(tail, 2);
                    byte packedFlags = tail[4];
                    byte backgroundIndex = tail[5];
                    byte aspectRatio = tail[6];
                    header = new GifHeader(bytes, width, height, packedFlags, backgroundIndex, aspectRatio);
                }
                else if (!lenient)
                {
                    // The message reports the expected and actual byte counts.
                    throw new InvalidDataException(StringExtensions.format(StringResources.getString(""), new Object[]{Converter2.box(tail.length), Converter2.box(readCount)}));
                }
            }
            else if (!lenient)
            {
                throw new InvalidDataException(StringResources.getString(""));
            }
        }
        else if (!lenient)
        {
            throw new InvalidDataException(StringExtensions.format(StringResources.getString(""), new Object[]{Converter2.box(bytes.length), Converter2.box(readCount)}));
        }
        return header;
    }
}
