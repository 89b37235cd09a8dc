/*
 * Holds the logical screen descriptor of a GIF stream: the six header bytes, the 16-bit logical
 * width and height, the packed flag byte, the background colour index and the pixel aspect ratio.
 * read rewinds a stream, accepts only GIF87a or GIF89a and parses the seven bytes that follow;
 * write rewinds and emits the same thirteen bytes. packFields builds the flag byte that
 * hasGlobalColorTable, isSorted and getColorTableSize decode, and the setters raise a modified
 * flag that only write clears.
 */
package com.belvovio.parser.internal.c.a.i.t.gif;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.components.common.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.components.common.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.components.common.imaging.core.util2.StringExtensions;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame;

public class GifHeader
{
    private final byte[] signature;
    private final byte[] version;
    private int logicalWidth;
    private int logicalHeight;
    private byte packedFields;
    private byte backgroundIndex;
    private byte aspectRatio;
    /**
     * Raised by the width, height and colour-table setters and cleared by write, so it means a
     * value changed since the last write.
     */
    private boolean modified;

    /**
     * Defaults the six header bytes to G, I, F, 8, 9, a.
     */
    public GifHeader(int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio)
    {
        this(new byte[]
    {
        (byte) ('G'),
        (byte) ('I'),
        (byte) ('F'), (byte)('8'), (byte) ('9'), (byte) ('a')
    }, width, height, packedFields, backgroundColorIndex, pixelAspectRatio);
    }

    /**
     * The first argument is the whole six-byte header: its first three bytes become the signature
     * and the last three the version. Both are copied, so later changes to the caller's array have
     * no effect. Any other length throws.
     */
    public GifHeader(byte[] version, int width, int height, byte packedFields, byte backgroundColorIndex,
        byte pixelAspectRatio)
    {
        if (version == null)
            throw new ArgumentNullException2("formatVersion");
        if (version.length != 6)
            throw new ArgumentOutOfRangeException2("formatVersion", "Expected exactly 6 bytes.");

        this.signature = new byte[3];
        this.version = new byte[3];
        System.arraycopy(version, 0, this.signature, 0, 3);
        System.arraycopy(version, 3, this.version, 0, 3);
        this.logicalWidth = width;
        this.logicalHeight = height;
        this.packedFields = packedFields;
        this.backgroundIndex = backgroundColorIndex;
        this.aspectRatio = pixelAspectRatio;
    }

    public byte getBackgroundIndex()
    {
        return this.backgroundIndex;
    }

    /**
     * Marks the header modified only when the value really changes, so setting the same width
     * again leaves the flag alone.
     */
    public void setWidth(int width)
    {
        if (width != this.logicalWidth)
        {
            this.logicalWidth = width;
            this.modified = true;
        }
    }

    public void setHeight(int height)
    {
        if (height != this.logicalHeight)
        {
            this.logicalHeight = height;
            this.modified = true;
        }
    }

    /**
     * Tests bit 7 (0x80). The & 0xFF limits the sign-extended byte mask to that single bit.
     */
    public boolean hasGlobalColorTable()
    {
        return (this.packedFields & 0xFF & (byte) (0x80)) != 0;
    }

    public boolean isSorted()
    {
        // Tests bit 3 (value 8), the bit packFields sets for sortedIfPossible.
        return (this.packedFields & 0xFF & (8)) != 0;
    }

    /**
     * The low three bits n give 2^(n+1) entries: n = 0 gives 2, n = 7 gives 256.
     */
    public int getColorTableSize()
    {
        return 2 << (this.packedFields & 7);
    }

    /**
     * Stores the table size as the number of halvings needed to get it to 3 or less. For 256 that
     * is seven halvings (128, 64, 32, 16, 8, 4, 2), and getColorTableSize turns 7 back into 256. A
     * size that is not a power of two rounds down: 6 halves once to 3 and decodes as 4.
     */
    public static byte packFields(int colorTableSize, boolean hasGlobalColorTable, boolean sortedIfPossible,
        byte colorResolution)
    {
        byte packedFields = 0;

        while (colorTableSize > 3)
        {
            colorTableSize >>= 1;
            packedFields++;
        }

        if (sortedIfPossible)
            packedFields = (byte)((packedFields & 0xFF) | (byte)(1 << 3));

        // Resolution occupies bits 4 to 6, so only 0-7 fits and larger values are rejected before
        // shifting.
        if ((colorResolution & 0xFF) > 7)
            throw new ArgumentOutOfRangeException2("colorResolution", "The color resolution must be in 0-7 range.");
        packedFields = (byte)((packedFields & 0xFF) | (byte)((byte)(colorResolution & 0xFF) << 4));

        // The global table flag goes to bit 7, matching hasGlobalColorTable.
        if (hasGlobalColorTable)
            packedFields = (byte)((packedFields & 0xFF) | ((byte)(0x80)));

        return packedFields;
    }

    /**
     * Keeps bits 0x20 and 0x40 of the current flags and passes them as interfacedDevice and sorted
     * to GifFrame.computePackedFlags with the new table. Its result replaces the whole packed
     * byte.
     */
    public void setColorTable(IBrushCollection colorTable)
    {
        boolean interfacedDevice = (this.packedFields & 0xFF & (0x20)) > 0;
        boolean sorted = (this.packedFields & 0xFF & (0x40)) > 0;
        this.packedFields = GifFrame.computePackedFlags(colorTable, interfacedDevice, sorted);
        this.modified = true;
    }

    /**
     * Writes from offset 0: 3 signature bytes, 3 version bytes, 2 for width, 2 for height, then
     * one byte each for the flags, background index and aspect ratio.
     */
    public void write(OffsetStream stream)
    {
        if (stream == null)
            throw new ArgumentNullException2("stream");

        stream.setPosition(0L);
        stream.write(this.signature);
        stream.write(this.version);
        stream.write(ByteConverter.getBytesUInt16(this.logicalWidth));
        stream.write(ByteConverter.getBytesUInt16(this.logicalHeight));
        stream.writeByte(this.packedFields);
        stream.writeByte(this.backgroundIndex);
        stream.writeByte(this.aspectRatio);

        this.modified = false;
    }

    /**
     * With supressExceptionsAndANull true, a short read or unknown header returns null instead of
     * throwing FormatException2.
     */
    public static GifHeader read(OffsetStream stream, boolean supressExceptionsAndANull)
    {
        stream.rewind();

        GifHeader result = null;

        byte[] version = new byte[6];
        int versionRead = stream.read(version);

        if (versionRead == version.length)
        {
            // The byte at index 4 may be 7 or 9, so both GIF87a and GIF89a pass.
            if (((version[0] & 0xFF) != (byte)('G')) || ((version[1] & 0xFF) != (byte)('I')) ||
                ((version[2] & 0xFF) != (byte)('F')) || ((version[3] & 0xFF) != (byte)('8')) ||
                (((version[4] & 0xFF) != (byte)('9')) && ((version[4] & 0xFF) != (byte)('7'))) ||
                ((version[5] & 0xFF) != (byte)('a')))
            {
                if (!supressExceptionsAndANull)
                    throw new FormatException2("The GIF version is not supported.");
            }
            else
            {
                // Width sits at offset 0 and height at offset 2 as 16-bit values, followed by
                // flags, background index and aspect ratio.
                byte[] data = new byte[7];
                int bytesRead = stream.read(data);
                if (bytesRead == data.length)
                {
                    int width = ByteConverter.getUInt16(data, 0);
                    int height = ByteConverter.getUInt16(data, 2);
                    byte packedFields = data[4];
                    byte backgroundIndex = data[5];
                    byte aspectRatio = data[6];

                    result = new GifHeader(version, width, height, packedFields, backgroundIndex, aspectRatio);
                }
                else if (!supressExceptionsAndANull)
                {
                    String msg = StringExtensions.format(
                        "Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                        new Object[]{Integer.valueOf(data.length), Integer.valueOf(bytesRead)});
                    throw new FormatException2(msg);
                }
            }
        }
        else if (!supressExceptionsAndANull)
        {
            String msg = StringExtensions.format(
                "Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                new Object[]{Integer.valueOf(version.length), Integer.valueOf(versionRead)});
            throw new FormatException2(msg);
        }
        return result;
    }
}
