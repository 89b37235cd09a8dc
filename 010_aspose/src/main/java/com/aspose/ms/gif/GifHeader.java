/*
 * Holds the GIF logical screen header: a six-byte signature and version, screen width and height,
 * a packed flags byte, the background color index and the pixel aspect ratio. readHeader builds
 * one from the start of a stream, and writeTo writes the same thirteen bytes back at position 0.
 * Setters change a field only when the new value differs, and then raise the modified flag, which
 * writeTo clears. The packed byte holds the global table flag in bit 7, the color resolution in
 * bits 4-6, the sort flag in bit 3 and the table size exponent in bits 0-2.
 */
package com.aspose.ms.gif;

import com.aspose.ms.palette.SubStream;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

/** Represents GIF file header. */
public class GifHeader {
    private static final int SIGNATURE_LENGTH = 6;
    /**
     * Seven bytes follow the signature: width and height as two bytes each, then the flags, the
     * background index and the aspect ratio.
     */
    private static final int DESCRIPTOR_LENGTH = 7;

    private final byte[] signature;
    private final byte[] version;
    private int width;
    private int height;
    private byte packedFields;
    private byte backgroundColorIndex;
    private byte pixelAspectRatio;
    private boolean modified;

    public GifHeader(
            int width,
            int height,
            byte packedFields,
            byte backgroundColorIndex,
            byte pixelAspectRatio) {
        // The default signature bytes are the ones readHeader accepts with 0x39 in the fifth
        // position.
        this(
                new byte[] {0x47, 0x49, 0x46, 0x38, 0x39, 0x61},
                width,
                height,
                packedFields,
                backgroundColorIndex,
                pixelAspectRatio);
    }

    public GifHeader(
            byte[] signature,
            int width,
            int height,
            byte packedFields,
            byte backgroundColorIndex,
            byte pixelAspectRatio) {
        if (signature == null) {
            throw new ArgumentNullException("formatVersion");
        }

        // Exactly six bytes are required because the first three become the signature and the last
        // three the version.
        if (signature.length != SIGNATURE_LENGTH) {
            throw new ArgumentOutOfRangeException(
                    "formatVersion", "Expected exactly " + SIGNATURE_LENGTH + " bytes.");
        }

        // Both halves are copied into new arrays, so later changes to the caller's array do not
        // reach the header.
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

    // Dirty flag - set to true, if any property was changed.
    public boolean isModified() {
        return modified;
    }

    /** Get the background color index. */
    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public void setBackgroundColorIndex(byte value) {
        if (value != this.backgroundColorIndex) {
            this.backgroundColorIndex = value;
            this.modified = true;
        }
    }

    /** Get file signature. */
    public String getSignature() {
        return CodePageEncoding.getAsciiEncoding()
                .getString(this.signature, 0, this.signature.length);
    }

    /** Get file version. */
    public String getVersion() {
        return CodePageEncoding.getAsciiEncoding().getString(this.version, 0, this.version.length);
    }

    /** Get logical screen width. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        if (value != this.width) {
            this.width = value;
            this.modified = true;
        }
    }

    /** Get logical screen height. */
    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        if (value != this.height) {
            this.height = value;
            this.modified = true;
        }
    }

    /** The pixel aspect ratio factor. */
    public byte getPixelAspectRatio() {
        return pixelAspectRatio;
    }

    public void setPixelAspectRatio(byte value) {
        if (this.pixelAspectRatio != value) {
            this.pixelAspectRatio = value;
            this.modified = true;
        }
    }

    /** True, when global color table is available. */
    public boolean hasGlobalColorTable() {
        // Bit 7 of the packed byte, tested after widening it to an unsigned value.
        return (packedFields & 0xFF & 0x80) != 0;
    }

    public void setGlobalColorTable(boolean value) {
        if (value != this.hasGlobalColorTable()) {
            if (value) {
                packedFields |= 0x80;
            } else {
                packedFields &= 0x7F;
            }
            this.modified = true;
        }
    }

    /** True, when global color table is sorted. */
    public boolean isColorTableSorted() {
        return (packedFields & 0xFF & 0x08) != 0;
    }

    public void setColorTableSorted(boolean value) {
        if (value != this.isColorTableSorted()) {
            if (value) {
                packedFields |= 0x08;
            } else {
                packedFields &= 0xF7;
            }
            this.modified = true;
        }
    }

    /** The size of a color resolution. */
    public byte getColorResolution() {
        // Bits 4-6, shifted down to a value from 0 to 7.
        return (byte) ((packedFields & 0xFF & 0x70) >> 4);
    }

    public void setColorResolution(byte value) {
        if (value != this.getColorResolution()) {
            // 0x8F clears bits 4-6 before the new value, masked to three bits, is OR-ed in; larger
            // inputs lose their high bits, so 9 is stored as 1.
            packedFields &= 0x8F;
            packedFields |= (byte) ((value & 0xFF & 0x07) << 4);
            this.modified = true;
        }
    }

    /** The number of colors in the global color table. */
    public int getGlobalColorCount() {
        // The three low bits n encode 2^(n+1) colors: 0 gives 2 and 7 gives 256.
        return 2 << (packedFields & 0xFF & 0x07);
    }

    public void setGlobalColorCount(int value) {
        if (value != this.getGlobalColorCount()) {
            byte val = 0;
            // Halves the count until it is 3 or less and counts the steps, which inverts the
            // getter for powers of two. 256 takes seven steps and stores 7, while 100 stops after
            // five steps and reads back as 64.
            while (value > 3) {
                value = value >> 1;
                val += 1;
            }
            // 0xF8 clears only the size bits, keeping the table, resolution and sort flags.
            packedFields &= 0xF8;
            packedFields |= val;
            this.modified = true;
        }
    }

    /**
     * Builds a packed byte from its parts without touching any instance. Example: 256 colors, a
     * table, unsorted, resolution 7 gives 7 | 0x70 | 0x80 = 0xF7.
     */
    public static byte packFlags(
            int globalColorCount,
            boolean hasColorTable,
            boolean sortedColorTable,
            byte colorResolution) {
        byte res = 0;

        // Number of colors, stored as floor(log2(n)) - 1.
        while (globalColorCount > 3) {
            res = (byte) (res + 1);
            globalColorCount = globalColorCount >> 1;
        }

        // Must be 0-7 range only!
        // The number of bits that a color, such as in a palette, is represented by
        // (for example, 3 would give 8 possible colors),
        // minus 1, i.e., n-1; aka number of bits of colours, minus 1.
        if ((colorResolution & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException(
                    "colorResolution", "The color resolution must be in 0-7 range.");
        }
        // The resolution is range-checked before this shift, so it stays within bits 4-6 and
        // cannot reach bit 7.
        res = (byte) (res | (colorResolution & 0xFF) << 4);

        // Do we have color table? "Global Color Table Flag"
        if (hasColorTable) {
            res |= 0x80;
        }

        // "Sort Flag"
        if (sortedColorTable) {
            res |= 0x08;
        }

        return res;
    }

    /**
     * Writes GIF header to stream.
     *
     * @param stream Stream to write to.
     */
    public void writeTo(SubStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Rewinds to position 0 every time, since the header begins the file; whatever was at the
        // start of the stream is overwritten.
        stream.setPosition(0);
        stream.writeBytes(this.signature);
        stream.writeBytes(this.version);
        // Width and height go out as two bytes each through ByteConverter.getUInt16Bytes, matching
        // the two-byte reads in readHeader.
        stream.writeBytes(ByteConverter.getUInt16Bytes(this.width));
        stream.writeBytes(ByteConverter.getUInt16Bytes(this.height));

        stream.writeByte(this.packedFields);
        stream.writeByte(this.backgroundColorIndex);
        stream.writeByte(this.pixelAspectRatio);
        // Only a write clears the dirty flag; the constructors leave it false.
        this.modified = false;
    }

    /**
     * Reads GIF header from stream.
     *
     * @param streamContainer Stream to read from.
     */
    public static GifHeader readHeader(SubStream streamContainer, boolean isImage89a) {
        // Reads from the stream's start, whatever its current position.
        streamContainer.reset();

        // header stays null on every failure path when isImage89a is true, because each throw is
        // guarded by !isImage89a; callers passing true must check the result.
        GifHeader header = null;

        // Read "Signature" and "Version of GIF format"
        byte[] signatureVersionBuffer = new byte[SIGNATURE_LENGTH];
        int readBytesCount = streamContainer.readBuffer(signatureVersionBuffer);
        // The byte checks accept only the 87a and 89a forms; any other signature leads to a throw
        // or, with isImage89a set, to a null result.
        if (readBytesCount == signatureVersionBuffer.length) {
            // Check signature - starts with "GIF" literal.
            if ((signatureVersionBuffer[0] == 0x47) /*G*/
                    && (signatureVersionBuffer[1] == 0x49) /*I*/
                    && (signatureVersionBuffer[2] == 0x46) /*F*/
                    && (signatureVersionBuffer[3] == 0x38) /*8*/
                    && ((signatureVersionBuffer[4] == 0x39)
                            || /*9*/ (signatureVersionBuffer[4] == 0x37)) /*7*/
                    && (signatureVersionBuffer[5] == 0x61)) /*a*/ {
                // slidesBuffer holds the seven screen descriptor bytes: width at offset 0, height
                // at 2, flags at 4, background index at 5 and aspect ratio at 6.
                byte[] slidesBuffer = new byte[DESCRIPTOR_LENGTH];
                readBytesCount = streamContainer.readBuffer(slidesBuffer);
                if (readBytesCount == slidesBuffer.length) {
                    // Create a new header from the read values.
                    int logicalWidth = ByteConverter.readUInt16(slidesBuffer, 0);
                    int logicalHeight = ByteConverter.readUInt16(slidesBuffer, 2);
                    byte packedFlags = slidesBuffer[4];
                    byte bkgColorIndex = slidesBuffer[5];
                    byte pixelAspectRatio = slidesBuffer[6];

                    header =
                            new GifHeader(
                                    signatureVersionBuffer,
                                    logicalWidth,
                                    logicalHeight,
                                    packedFlags,
                                    bkgColorIndex,
                                    pixelAspectRatio);
                } else if (!isImage89a) {
                    throw new IllegalStateException(
                            StringHelper.format(
                                    "Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                                    slidesBuffer.length, readBytesCount));
                }
            } else if (!isImage89a) {
                throw new IllegalStateException("The GIF version is not supported.");
            }
        } else if (!isImage89a) {
            throw new IllegalStateException(
                    StringHelper.format(
                            "Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                            signatureVersionBuffer.length, readBytesCount));
        }

        return header;
    }
}
