package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Represents header of the GIF bitmap data block.(Raster format specifies files width and height and other values
 * related to bitmap data however does not specify that those values are global for the whole raster file (see
 * <see cref="LogicalScreenDescriptor"/>)).
 */
public class GifHeader {
    /**
     * Signature of GIF file
     */
    private final byte[] signature;

    /**
     * Version of GIF file
     */
    private final byte[] version;

    /**
     * Logical screen width
     */
    private int width;

    /**
     * Logical screen height
     */
    private int height;

    /**
     * Packed fields
     */
    private byte packedFields;

    /**
     * The index of the background color in global palette. Used if one of the input frames doesn't cover the whole
     * logical screen.
     */
    private byte backgroundColorIndex;

    /**
     * The value of pixel aspect ratio of the source
     */
    private byte pixelAspectRatio;

    /**
     * The GIF is modified
     */
    private boolean modified;

    /**
     * Initializes a new instance of the <see cref="GifHeader"/> class.
     * 
     * @param width
     *            GIF file width.
     * @param height
     *            GIF file height.
     * @param packedFields
     *            Packed fields.
     * @param backgroundColorIndex
     *            Index of background color.
     * @param pixelAspectRatio
     *            The value of pixel aspect ratio.
     */
    public GifHeader(int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio) {
        // New headers always carry the GIF89a signature.
        this(new byte[] { 'G', 'I', 'F', '8', '9', 'a' }, width, height, packedFields, backgroundColorIndex, pixelAspectRatio);
    }

    /**
     * Initializes a new instance of the <see cref="GifHeader"/> class.
     * 
     * @param formatVersion
     *            The eight-bit 6 length value [signature + version].
     * @param width
     *            GIF file width.
     * @param height
     *            GIF file height.
     * @param packedFields
     *            Packed fields.
     * @param backgroundColorIndex
     *            Index of background color.
     * @param pixelAspectRatio
     *            The value of pixel aspect ratio.
     */
    public GifHeader(byte[] formatVersion, int width, int height, byte packedFields, byte backgroundColorIndex,
            byte pixelAspectRatio) {
        if (formatVersion == null) {
            throw new ArgumentNullException("formatVersion");
        }

        // The six bytes are three of signature followed by three of version.
        if (Array.boxing(formatVersion).getLength() != 6) {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        }

        this.signature = new byte[3];
        this.version = new byte[3];

        Array.copy(Array.boxing(formatVersion), Array.boxing(signature), 3);
        Array.copy(Array.boxing(formatVersion), 3, Array.boxing(version), 0, 3);

        this.width = width;
        this.height = height;
        this.packedFields = packedFields;
        this.backgroundColorIndex = backgroundColorIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    /**
     * Gets the index of the background color in global palette. Used if one of the input frames doesn't cover the
     * whole logical screen.
     * 
     * @return the backgroundColorIndex
     */
    public byte getBackgroundColorIndex() {
        return this.backgroundColorIndex;
    }

    /**
     * Gets the GIF file width.
     * 
     * @return the width
     */
    public int getWidth() {
        return this.width;
    }

    /**
     * Gets the GIF file height.
     * 
     * @return the height
     */
    public int getHeight() {
        return this.height;
    }

    /**
     * Gets the value of pixel aspect ratio.
     * 
     * @return the pixelAspectRatio
     */
    public byte getPixelAspectRatio() {
        return this.pixelAspectRatio;
    }

    /**
     * Returns a value indicating whether the global color table is present. If the flag is set the global color table
     * immediately follows the Logical Screen Descriptor (<see cref="LogicalScreenDescriptor"/>).
     * 
     * @return true if the global color table is present.
     */
    public boolean hasGlobalPalette() {
        // Bit 7 of the packed byte is the global palette flag.
        return (((packedFields & 0xff) & 0x80) != 0);
    }

    /**
     * Set the value indicating whether the global color table is present. If the flag is set the global color table
     * immediately follows the Logical Screen Descriptor (<see cref="LogicalScreenDescriptor"/>).
     * 
     * @param value
     *            Boolean value according to presence of global palette.
     */
    public void setHasGlobalPalette(boolean value) {
        if (value != hasGlobalPalette()) {
            if (value) {
                this.packedFields |= (byte) 0x80;
            } else {
                this.packedFields &= (byte) 0x7f;
            }
            // The modified flag is raised only when the bit actually flips.
            this.modified = true;
        }
    }

    /**
     * Gets the number of bits per primary color available in the original image, minus 1. This value represents the
     * size of the entire palette from which the colors in the graphic were selected, not the number of colors actually
     * used in the graphic.
     * 
     * @return Color resolution.
     */
    public byte getColorResolution() {
        // Bits 4..6 of the packed byte; for example, a packed value of 0x70 yields 7.
        return (byte) ((((packedFields & 0xff) & 0x70) >> 4));
    }

    /**
     * Gets the count of items into global palette.
     * 
     * @return the count.
     */
    public int getPaletteSize() {
        // The low three bits n give 2 << n entries, so n = 0 gives 2 and n = 7 gives 256.
        return 2 << ((packedFields & 0xff) & 0x07);
    }

    /**
     * Sets the global palette size.
     * 
     * @param value
     *            the paletteSize to set.
     */
    public void setPaletteSize(int value) {
        // The size is halved until it is 3 or less, and the number of halvings becomes n. For
        // example, 256 gives 7 and 200 gives 6, which reads back as 128. Only the low three bits
        // change.
        if (value != getPaletteSize()) {
            int actualValue = value;
            byte bpp = 0;
            while (actualValue > 3) {
                actualValue >>= 1;
                bpp++;
            }
            this.packedFields &= (byte) 0xf8;
            this.packedFields |= bpp;
            this.modified = true;
        }
    }

    /**
     * Pack fields into single byte, 0 to 7 size of the global palette. 1000 0 000
     * 
     * @param paletteSize
     *            Count of items into global palette.
     * @param hasGlobalPalette
     *            Indicates if stream contains global palette.
     * @param isGlobalPaletteSorted
     *            Indicates if the global palette is sorted.
     * @param colorResolution
     *            Colors resolution.
     * @return Packed fields.
     */
    public static byte packFields(int paletteSize, boolean hasGlobalPalette, boolean isGlobalPaletteSorted,
            byte colorResolution) {
        // Uses the same exponent encoding as setPaletteSize, so a size that is not a power of two
        // rounds down.
        int actualValue = paletteSize;
        byte bpp = 0;
        while (actualValue > 3) {
            actualValue >>= 1;
            bpp++;
        }

        byte result = bpp;

        if (isGlobalPaletteSorted) {
            // Bit 3 is the sort flag.
            result |= 8;
        }

        if ((colorResolution & 0xff) > 0x7) {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }

        // The resolution occupies bits 4..6. For example, 256 entries with a global palette, no
        // sorting and resolution 7 gives 0xF7.
        result |= (byte) ((colorResolution & 0xff) << 4);

        if (hasGlobalPalette) {
            result |= (byte) 0x80;
        }

        return result;
    }

    /**
     * Writes object data into stream.
     * 
     * @param streamContainer
     *            Stream to write data to.
     */
    public void write(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("stream");
        }

        // The header is always written at the start of the stream, whatever the current position
        // is.
        streamContainer.setPosition(0);

        streamContainer.write(this.signature);
        streamContainer.write(this.version);

        streamContainer.write(new byte[] { (byte) width, (byte) (width >> 8) });
        streamContainer.write(new byte[] { (byte) height, (byte) (height >> 8) });

        streamContainer.writeByte(this.packedFields);
        streamContainer.writeByte(this.backgroundColorIndex);

        streamContainer.writeByte(this.pixelAspectRatio);
        this.modified = false;
    }

    /**
     * Tries to deserialize data block from current stream position.
     * 
     * @param streamContainer
     *            Stream to read data block from.
     * @param tryParse
     *            Value that indicates that method should return null if header information is corrupted.
     * @return Deserialized data block or null.
     */
    public static GifHeader read(StreamContainer streamContainer, boolean tryParse) {
        streamContainer.mark();

        GifHeader result = null;
        byte[] headerBytes = new byte[6];

        int bytesRead = streamContainer.read(headerBytes);

        if (bytesRead == Array.boxing(headerBytes).getLength()) {
            // Only the GIF87a and GIF89a signatures are accepted.
            if (headerBytes[0] == 'G' && headerBytes[1] == 'I' && headerBytes[2] == 'F' && headerBytes[3] == '8'
                    && (headerBytes[4] == '9' || headerBytes[4] == '7') && headerBytes[5] == 'a') {
                // Seven bytes: width and height as 16-bit values, then the packed flags, the
                // background index and the aspect ratio.
                byte[] data = new byte[7];
                bytesRead = streamContainer.read(data);

                if (bytesRead == Array.boxing(data).getLength()) {
                    int width = BitConverter.readUInt16(data, 0);
                    int height = BitConverter.readUInt16(data, 2);
                    byte packedFields = data[4];
                    byte backgroundColorIndex = data[5];
                    byte pixelAspectRatio = data[6];

                    // Passing the bytes that were read keeps an 87a version as it was found.
                    result = new GifHeader(headerBytes, width, height, packedFields, backgroundColorIndex,
                            pixelAspectRatio);
                } else if (!tryParse) {
                    String message = StringArrayUtil.format(
                            "Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                            new Object[] { Array.boxing(data).getLength(), bytesRead });

                    throw new IllegalStateException(message);
                }
            } else if (!tryParse) {
                throw new IllegalStateException("The GIF version is not supported.");
            }
        } else if (!tryParse) {
            String message = StringArrayUtil.format(
                    "Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                    new Object[] { Array.boxing(headerBytes).getLength(), bytesRead });

            throw new IllegalStateException(message);
        }

        // With tryParse set, a short stream or an unknown signature gives null instead of an
        // exception.
        return result;
    }
}
