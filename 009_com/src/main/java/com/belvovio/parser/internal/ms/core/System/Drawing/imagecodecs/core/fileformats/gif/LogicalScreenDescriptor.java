package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.fileformats.gif;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.ImageException;
import com.belvovio.parser.internal.common.adapter.ms.System.BigEndianConverter;
import com.belvovio.parser.internal.common.adapter.ms.System.Strings;
import com.belvovio.parser.internal.common.adapter.ms.System.SystemArray;
import com.belvovio.parser.internal.common.adapter.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Represents the GIF file logical screen descriptor detail information.
 */
public class LogicalScreenDescriptor {

    /**
     * Represents the GIF format version in bytes, e.g. "GIF".
     */
    private final byte[] versionMajor = new byte[3];

    /**
     * Represents the GIF format version afrer the major part in bytes, e.g. '87a', '89a'
     */
    private final byte[] versionMinor = new byte[3];

    /**
     * Width of the logical rectangle.
     */
    private int width;

    /**
     * Height of the logical rectangle.
     */
    private int height;

    /**
     * Flags bit flags to describe properties of the image.
     */
    private byte flags;

    /**
     * Background color index of the image if any.
     */
    private byte backgroundIndex;

    /**
     * Aspect ratio value or 0 if image can be stretched to any aspect.
     */
    private byte pixelAspectRatio;

    /**
     * True if data need to be saved.
     */
    private boolean dirty;

    /**
     * Initializes a new instance of the LogicalScreenDescriptor which uses as default GIF version 89A/
     *
     * @param width            Logical Screen Width image.
     * @param height           Logical Screen Height of the image.
     * @param flags            Screen flags.
     * @param backgroundIndex  Index of the background color index.
     * @param pixelAspectRatio Pixels aspect ratio.
     */
    public LogicalScreenDescriptor(int width, int height, byte flags, byte backgroundIndex, byte pixelAspectRatio) {
        // Uses a fixed six-byte default version signature, which the other constructor splits into
        // two halves.
        this(new byte[]{(byte) 71, (byte) 73, (byte) 70, (byte) 56, (byte) 57, (byte) 97}, width, height, flags, backgroundIndex, pixelAspectRatio);
    }

    /**
     * Initializes a new instance of the LogicalScreenDescriptor from target binary data reader.
     *
     * @param formatVersion    GIF format version.
     * @param width            Logical Screen Width image.
     * @param height           Logical Screen Height of the image.
     * @param flags            Screen flags.
     * @param backgroundIndex  Index of the background color index.
     * @param pixelAspectRatio Pixels aspect ratio.
     */
    public LogicalScreenDescriptor(byte[] formatVersion, int width, int height, byte flags, byte backgroundIndex, byte pixelAspectRatio) {
        if (formatVersion == null) {
            throw new ArgumentNullException("formatVersion");
        }

        // The signature is stored as two three-byte halves, so any other length is rejected.
        if (formatVersion.length != 6) {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        }

        SystemArray.copy(SystemArray.wrap(formatVersion), SystemArray.wrap(this.versionMajor), 3);
        SystemArray.copyRange(SystemArray.wrap(formatVersion), 3, SystemArray.wrap(this.versionMinor), 0, 3);
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.backgroundIndex = backgroundIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    /**
     * Gets background color index value.
     *
     * @return Returns background color index value.
     */
    public byte getBackgroundIndex() {
        return this.backgroundIndex;
    }

    /**
     * Gets logical screen width.
     *
     * @return Returns logical screen width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets logical screen Height of the image.
     *
     * @return Returns logical screen Height of the image.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets a value indicating whether this <see langword="LogicalScreenDescriptor"/> has global color palette.
     *
     * @return <b>true</b> if this contains global color palette; otherwise go to <b>false</b>.
     */
    public boolean hasGlobalPalette() {
        // Bit 7 of the packed flags marks a global color table.
        return (this.flags & 128) != 0;
    }

    /**
     * Sets the palette.
     *
     * @param value <b>true</b> if value is palette information; otherwise go to <b>false</b>.
     */
    public void setPalette(boolean value) {
        // Only an actual change touches the flags and marks the descriptor dirty.
        if (value != this.hasGlobalPalette()) {
            if (value) {
                this.flags |= 128;
            } else {
                // Clears bit 7 only; the size, sort and resolution bits are kept.
                this.flags &= 127;
            }

            this.dirty = true;
        }
    }

    /**
     * Gets the size of the palette.
     *
     * @return Returns the size of the palette.
     */
    public int getPaletteSize() {
        // The low three bits n encode a size of 2^(n+1): 0 gives 2 and 7 gives 256.
        return 2 << (this.flags & 7);
    }

    /**
     * Sets the size of the palette.
     *
     * @param value The size of the palette.
     */
    public void setPaletteSize(int value) {
        if (value != this.getPaletteSize()) {
            // Counts halvings until the value is 3 or less, the inverse of getPaletteSize.
            // Example: 256 gives 7, which reads back as 256. Sizes that are not powers of two
            // round down: 5 gives 1, which reads back as 4.
            byte sizeIndex = 0;
            while (value > 3) {
                value = value >> 1;
                sizeIndex++;
            }

            // Clears the three size bits before the new index is set.
            this.flags &= 248;
            this.flags |= sizeIndex;
            this.dirty = true;
        }
    }

    /**
     * Calculates descriptor flags.
     *
     * @param paletteSize            Palette colors count.
     * @param hasGlobalPalette       <b>true</b> if descriptor has global palette.
     * @param palleteOrder           <b>true</b> if palette has memory order.
     * @param colorResolutionInBytes Resolution of palette colors in bytes.
     *
     * @return Descriptor flags.
     */
    public static byte encodeFlags(int paletteSize, boolean hasGlobalPalette, boolean palleteOrder, byte colorResolutionInBytes) {
        byte colorResolutionFlag = 0;
        // Same size-to-index conversion as setPaletteSize, placed in bits 0-2.
        while (paletteSize > 3) {
            paletteSize = paletteSize >> 1;
            colorResolutionFlag += 1;
        }

        // Bit 3 holds the palette order flag.
        if (palleteOrder) {
            colorResolutionFlag |= 8;
        }

        // The resolution occupies three bits starting at bit 4, so only 0-7 fits.
        if (TypeCast.castPrimitive(colorResolutionInBytes, 6) > 7) {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }

        colorResolutionFlag |= (byte) (colorResolutionInBytes << 4);
        if (hasGlobalPalette) {
            colorResolutionFlag |= 128;
        }

        return colorResolutionFlag;
    }

    /**
     * Writes descriptors value to stream.
     *
     * @param stream Stream to write data to.
     */
    public void write(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // The descriptor is always written at the start of the stream and overwrites what was
        // there.
        stream.setPosition(0L);
        stream.write(this.versionMajor);
        stream.write(this.versionMinor);
        stream.write(BigEndianConverter.shortToBytes(this.width));
        stream.write(BigEndianConverter.shortToBytes(this.height));
        stream.writeByte(this.flags);
        stream.writeByte(this.backgroundIndex);
        stream.writeByte(this.pixelAspectRatio);
        // The stream now matches the fields, so nothing is left to save.
        this.dirty = false;
    }

    /**
     * Reads <see langword="LogicalScreenDescriptor"/> from binary data reader.
     *
     * @param stream The target reading stream.
     * @param weak   <b>true</b> to return <b>null</b> instead of throwing data processing exceptions; otherwise, throw.
     *
     * @return Returns loaded <see langword="LogicalScreenDescriptor"/> data or <b>null</b> if uses weak mode and incorrect header was found or there is no enough bytes to read previous data.
     */
    public static LogicalScreenDescriptor read(OffsetStream stream, boolean weak) {
        // Reading always starts at the stream start, whatever the current position is.
        stream.rewind();
        LogicalScreenDescriptor descriptor = null;
        byte[] header = new byte[6];
        final int headerBytesRead = stream.read(header);
        // In weak mode every failure below returns null instead of throwing.
        if (headerBytesRead == header.length) {
            // Accepts only the fixed signature, with two permitted values for the fifth byte.
            if (header[0] == (byte) 71 && header[1] == (byte) 73 && header[2] == (byte) 70 && header[3] == (byte) 56 && (header[4] == (byte) 57 || header[4] == (byte) 55) && header[5] == (byte) 97) {
                // Seven bytes follow the signature: width, height, flags, background index and
                // aspect ratio.
                byte[] data = new byte[7];
                int bytesRead = stream.read(data);
                if (bytesRead == data.length) {
                    int width = BigEndianConverter.toUInt16(data, 0);
                    int height = BigEndianConverter.toUInt16(data, 2);
                    final byte flags = data[4];
                    final byte backgroundIndex = data[5];
                    final byte pixelAspectRatio = data[6];
                    // The signature read from the stream is kept as the format version, so either
                    // accepted variant is written back unchanged.
                    descriptor = new LogicalScreenDescriptor(header, width, height, flags, backgroundIndex, pixelAspectRatio);
                } else if (!weak) {
                    String message = Strings.format("Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", TypeCast.<Object>cloneIfCloneable(data.length), TypeCast.<Object>cloneIfCloneable(bytesRead));
                    throw new ImageException(message);
                }
            } else if (!weak) {
                throw new ImageException("The GIF version is not supported.");
            }
        } else if (!weak) {
            String message = Strings.format("Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", TypeCast.<Object>cloneIfCloneable(header.length), TypeCast.<Object>cloneIfCloneable(headerBytesRead));
            throw new ImageException(message);
        }

        return descriptor;
    }
}
