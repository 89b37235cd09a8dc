/*
 * Holds a GIF logical screen descriptor: the three-byte signature and version, 16-bit width and
 * height, the packed-fields byte, background color index and pixel aspect ratio. read parses it
 * from the start of a stream and write serializes the same 13 bytes back at position 0. The
 * packed-fields byte carries the global palette flag in its top bit and the palette size exponent
 * in its low three bits. The setters for these mark the descriptor modified, and write clears the
 * mark.
 */
package com.belvovio.parser.internal.c.a.i.t.gif2;

import com.belvovio.parser.internal.core.lib.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.lib.imaging.engine.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.engine.formats.ImageFormatException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class LogicalScreenDescriptor {
    private final byte[] signature;
    private final byte[] version;
    private int width;
    private int height;
    private byte packedFields;
    private byte backgroundIndex;
    private byte pixelAspectRatio;
    private boolean modified;

    /**
     * Defaults to the same six-byte header that read accepts.
     */
    public LogicalScreenDescriptor(int width, int height, byte packedFields, byte backgroundIndex, byte pixelAspectRatio) {
        this(new byte[]{ (byte) 'G', (byte) 'I', (byte) 'F', 56, (byte) 57, (byte) 97 }, width, height, packedFields, backgroundIndex, pixelAspectRatio);
    }

    /**
     * formatVersion must be exactly six bytes; the first three become the signature and the last
     * three the version, copied so later changes to the caller's array have no effect.
     */
    public LogicalScreenDescriptor(byte[] formatVersion, int width, int height, byte packedFields, byte backgroundIndex, byte pixelAspectRatio) {
        if (formatVersion == null) {
            throw new ArgumentNullException2("formatVersion");
        }
        if (formatVersion.length != 6) {
            throw new ArgumentOutOfRangeException2("formatVersion", "Expected exactly 6 bytes.");
        }
        signature = new byte[3];
        version = new byte[3];
        System.arraycopy(formatVersion, 0, signature, 0, 3);
        System.arraycopy(formatVersion, 3, version, 0, 3);
        this.width = width;
        this.height = height;
        this.packedFields = packedFields;
        this.backgroundIndex = backgroundIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    public byte getBackgroundIndex() {
        return backgroundIndex;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Tests bit 0x80 of the packed fields.
     */
    public boolean hasGlobalPalette() {
        return (TypeHelper.castToInt((byte)(packedFields), 6) & 0x80) != 0;
    }

    /**
     * Changes only that bit, and marks the descriptor modified only when the value actually
     * changes.
     */
    public void setGlobalPalette(boolean value) {
        if (value != hasGlobalPalette()) {
            if (value)
                packedFields = (byte)(TypeHelper.castToInt(packedFields, 6) | 0x80);
            else
                packedFields = (byte)(TypeHelper.castToInt(packedFields, 6) & 0x7F);
            modified = true;
        }
    }

    /**
     * The low three bits n give 2 << n entries, so 0 gives 2 and 7 gives 256.
     */
    public int getPaletteSize() {
        return 2 << (TypeHelper.castToInt(packedFields, 6) & 0x07);
    }

    /**
     * Halves the value until it is 3 or less, counting the steps, then stores the count in the low
     * three bits; 256 takes seven steps, so 7 is stored. Sizes that are not powers of two round
     * down: 100 stops after five steps and reads back as 64.
     */
    public void setPaletteSize(int value) {
        if (value != getPaletteSize()) {
            byte flags = 0;
            while (value > 3) {
                value = (value >> 1);
                flags++;
            }
            packedFields = (byte)(TypeHelper.castToInt(packedFields, 6) & 0xF8);
            packedFields = (byte)(TypeHelper.castToInt(packedFields, 6) | TypeHelper.castToInt(flags, 6));
            modified = true;
        }
    }

    /**
     * Builds a packed-fields byte from scratch: size exponent in bits 0-2 by the same halving as
     * setPaletteSize, sort flag 0x08, color resolution in bits 4-6 and global palette flag 0x80.
     * For 256 entries, global, unsorted and resolution 7 the result is 0x07 | 0x70 | 0x80 = 0xF7.
     */
    public static byte packFlags(int paletteSize, boolean globalPalette, boolean sortedFlag, byte colorResolution) {
        byte paletteSizeFlags = 0;
        while (paletteSize > 3) {
            paletteSize = (paletteSize >> 1);
            paletteSizeFlags++;
        }
        byte sortValue = paletteSizeFlags;
        if (sortedFlag)
            sortValue = (byte)(TypeHelper.castToInt(sortValue, 6) | 0x08);
        // A resolution above 7 would shift into the global palette bit, so it is rejected.
        if (TypeHelper.castToInt(colorResolution, 6) > 7)
            throw new ArgumentOutOfRangeException2("colorResolution", "The color resolution must be in 0-7 range.");
        int value = (byte)((sortValue & 0xFF) | ((colorResolution & 0xFF) << 4) & 0xFF);
        if (globalPalette) {
            value = (value & 0xFF) | 0x80;
        }
        return (byte)value;
    }

    /**
     * Always writes at position 0: three signature bytes, three version bytes, width and height as
     * two bytes each, then the three single-byte fields, 13 bytes in all.
     */
    public void write(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        stream.setPosition(0L);
        stream.writeBytes(signature);
        stream.writeBytes(version);
        stream.writeBytes(ByteConverter.getBytesUInt16(width));
        stream.writeBytes(ByteConverter.getBytesUInt16(height));
        stream.writeByte(packedFields);
        stream.writeByte(backgroundIndex);
        stream.writeByte(pixelAspectRatio);
        modified = false;
    }

    /**
     * Reads from the stream's start; with ignoreFormat true, a short read or an unsupported header
     * returns null instead of throwing ImageFormatException.
     */
    public static LogicalScreenDescriptor read(OffsetStream stream, boolean ignoreFormat) {
        stream.rewind();
        LogicalScreenDescriptor result = null;
        byte[] signatureBuff = new byte[6];
        int loaded = stream.readBytes(signatureBuff);
        if (loaded == signatureBuff.length) {
            // Accepts "GIF89a" and "GIF87a"
            boolean supportedGif = (TypeHelper.castToInt(signatureBuff[0], 6) == (byte) 'G' && TypeHelper.castToInt(signatureBuff[1], 6) == (byte) 'I' && TypeHelper.castToInt(signatureBuff[2], 6) == (byte) 'F' && TypeHelper.castToInt(signatureBuff[3], 6) == 56
                    && (TypeHelper.castToInt(signatureBuff[4], 6) == 57 || TypeHelper.castToInt(signatureBuff[4], 6) == 55) && TypeHelper.castToInt(signatureBuff[5], 6) == (byte) 'a');
            if (supportedGif) {
                // The seven bytes after the header hold width, height, packed fields, background
                // index and aspect ratio, in that order.
                byte[] buff = new byte[7];
                loaded = stream.readBytes(buff);
                if (loaded == buff.length) {
                    int width = ByteConverter.getUInt16(buff, 0);
                    int height = ByteConverter.getUInt16(buff, 2);
                    byte packedFields = buff[4];
                    byte background = buff[5];
                    byte ratio = buff[6];
                    result = new LogicalScreenDescriptor(signatureBuff, width, height, packedFields, background, ratio);
                }
                else if (!ignoreFormat) {
                    String msg = StringHelper.formatWithArgs("Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[]
                            {buff.length, loaded});
                    throw new ImageFormatException(msg);
                }
            }
            else if (!ignoreFormat) {
                throw new ImageFormatException("The GIF version is not supported.");
            }
        }
        else if (!ignoreFormat) {
            String msg = StringHelper.formatWithArgs("Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[]
                    {signatureBuff.length, loaded});
            throw new ImageFormatException(msg);
        }
        return result;
    }
}
