/*
 * Holds the 13-byte logical screen header of a GIF stream: a six-byte signature split into
 * signature and version, 16-bit width and height, a packed flags byte, a background color index
 * and an aspect-ratio byte. read rewinds a stream, checks the signature and builds an instance
 * from the next seven bytes. write seeks to position 0 and emits the same fields in the same
 * order, so a header that is read and then written keeps its layout. The setters for the global
 * color table flag and the table size edit packedFields in place and set modified, which write
 * clears.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.OffsetStream;
import com.aspose.email.internal.types.BitHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;

public class GifHeader {
    /**
     * The gif image signature: GIF
     */
    private final byte[/* 3 */] signature;
    /**
     * The gif image version: 87a or 89a
     */
    private final byte[/* 3 */] version;
    /**
     * Gif image width.
     */
    private int width;
    /**
     * Gif image height
     */
    private int height;
    /**
     * Packed fields of image. Bits mask: 10000000 - Global Color Table Flag
     * 01110000 - Color Resolution (bits per pixel) 00001000 - Sort Flag
     * 00000111 - Size of Global Color Table: 2^(SGCT + 1)
     */
    private byte packedFields;
    /**
     * Background color of image
     */
    private byte backgroundColorIndex;
    /**
     * Reserved byte that was used for calculation of aspect ratio.
     */
    private byte pixelAspectRatio;
    /**
     * Set when a setter actually changes packedFields; cleared after write.
     */
    private boolean modified;

    public GifHeader(int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio) {
        // Uses the signature GIF89a when the caller gives none.
        this(new byte[] { 'G', 'I', 'F', '8', '9', 'a' }, width, height, packedFields, backgroundColorIndex, pixelAspectRatio);
    }

    public GifHeader(byte[] signature, int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio) {
        if (signature == null)
            throw new ArgumentNullException(ErrorMessages.decode(""));
        // The array must hold exactly signature plus version, three bytes each: the first three go
        // to signature and the last three to version.
        if (signature.length != 6)
            throw new ArgumentOutOfRangeException(ErrorMessages.decode(""), ErrorMessages.decode(""));
        this.signature = new byte[3];
        this.version = new byte[3];
        System.arraycopy(signature, 0, this.signature, 0, 3);
        System.arraycopy(signature, 3, this.version, 0, 3);
        this.width = width;
        this.height = height;
        this.packedFields = packedFields;
        this.backgroundColorIndex = backgroundColorIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    public byte getBackgroundColorIndex() {
        return this.backgroundColorIndex;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean hasGlobalColorTable() {
        // Bit 7 (mask 128) of packedFields is the global color table flag.
        return (BitHelper.toInt(this.packedFields, 6) & 128) != 0;
    }

    public void setGlobalColorTable(boolean value) {
        // The bit is only touched, and modified only set, when the flag changes, so setting the
        // current value does nothing.
        if (value != this.hasGlobalColorTable()) {
            if (value)
                this.packedFields |= (byte) 128;
            else
                this.packedFields &= (byte) 127;
            this.modified = true;
        }
    }

    public int getColorTableSize() {
        // The low three bits n give 2^(n+1) entries: n = 0 gives 2 and n = 7 gives 256.
        return 2 << (BitHelper.toInt(this.packedFields, 6) & 7);
    }

    public void setColorTableSize(int value) {
        if (value != this.getColorTableSize()) {
            byte size = 0;
            // Halves value until it is 3 or less, counting the steps, which inverts
            // getColorTableSize for powers of two: 256 takes seven halvings to reach 2, giving 7.
            // Values between powers round down, e.g. 10 gives 2 and so 8 entries.
            while (value > 3) {
                value >>= 1;
                size += 1;
            }
            // Mask 248 keeps the upper five bits and clears the low three before the new size is
            // or-ed in, so the other flags survive.
            this.packedFields &= (byte) 248;
            this.packedFields |= size;
            this.modified = true;
        }
    }

    /**
     * Assembles a packed fields byte. Bits 0-2 come from colorTableSize by the same halving as
     * setColorTableSize, bit 3 is sortFlag, bits 4-6 are colorResolution and bit 7 is
     * globalColorTable. For example, 16 entries, no sort, resolution 7 and a global table give 3 |
     * 112 | 128 = 243.
     */
    public static byte buildPackedFields(int colorTableSize, boolean globalColorTable, boolean sortFlag, byte colorResolution) {
        byte result = 0;
        while (colorTableSize > 3) {
            colorTableSize >>= 1;
            result++;
        }
        if (sortFlag)
            result |= 8;

        // colorResolution, checked through BitHelper.toInt, must fit in three bits, 0 to 7.
        if (BitHelper.toInt(colorResolution, 6) > 7)
            throw new ArgumentOutOfRangeException(MessageStrings.decode(""), MessageStrings.decode(""));

        result |= colorResolution << 4;
        if (globalColorTable)
            result |= 128;

        return result;
    }

    public void write(OffsetStream stream) {
        if (stream == null)
            throw new ArgumentNullException(MessageStrings.decode(""));

        // Always writes from the start of the stream: 3 + 3 + 2 + 2 + 1 + 1 + 1 = 13 bytes.
        stream.setPosition(0L);
        stream.writeAll(this.signature);
        stream.writeAll(this.version);
        stream.writeAll(BitConverter.getBytesUInt16(this.width));
        stream.writeAll(BitConverter.getBytesUInt16(this.height));
        stream.writeByte(this.packedFields);
        stream.writeByte(this.backgroundColorIndex);
        stream.writeByte(this.pixelAspectRatio);
        // The written bytes now match the fields, so the header is no longer marked modified.
        this.modified = false;
    }

    /**
     * With page true, a short read or a wrong signature returns null instead of throwing
     * FormatException, so a caller can probe for a header without an exception.
     */
    public static GifHeader read(OffsetStream stream, boolean page) {
        stream.rewind();
        GifHeader result = null;
        byte[] signature = new byte[6];
        int num = stream.readInto(signature);
        if (num == signature.length) {
            // signature must be "GIF87a" or "GIF89a"
            if (BitHelper.toInt(signature[0], 6) == 71 && BitHelper.toInt(signature[1], 6) == 73 && BitHelper.toInt(signature[2], 6) == 70 && BitHelper.toInt(signature[3], 6) == 56 && (BitHelper.toInt(signature[4], 6) == 57 || BitHelper.toInt(signature[4], 6) == 55) && BitHelper.toInt(signature[5], 6) == 97) {
                byte[] metadata = new byte[7];
                // Despite its name, this holds the number of bytes read; anything short of 7 is
                // treated as a truncated header.
                int colorResolution = stream.readInto(metadata);
                if (colorResolution == metadata.length) {
                    // Width and height are the first two 16-bit values of the seven bytes,
                    // followed by packed fields, background index and aspect ratio.
                    int width = BitConverter.toUInt16(metadata, 0);
                    int height = BitConverter.toUInt16(metadata, 2);
                    byte packedFields = metadata[4];
                    byte backgroundColorIndex = metadata[5];
                    byte pixelAspectRatio = metadata[6];
                    result = new GifHeader(signature, width, height, packedFields, backgroundColorIndex, pixelAspectRatio);
                } else if (!page) {
                    throw new FormatException(StringUtil.format(ErrorMessages.decode(""), new Object[]{BitHelper.castInt(metadata.length), BitHelper.castInt(colorResolution)}));
                }
            } else if (!page) {
                throw new FormatException((ErrorMessages.decode("")));
            }
        } else if (!page) {
            throw new FormatException(StringUtil.format(ErrorMessages.decode(""), new Object[]{BitHelper.castInt(signature.length), BitHelper.castInt(num)}));
        }

        return result;
    }
}
