/*
 * Models the 13-byte GIF file header: a 6-byte signature and version, then the logical screen
 * descriptor (width, height, packed flags, background colour index and pixel aspect ratio).
 * readFrom parses it from the start of a stream, and write serializes it back to position 0 in the
 * same field order. The packed byte holds the global colour table flag in bit 0x80 and the table
 * size exponent in its low three bits. The setters for these change the byte in place and set the
 * dirty flag, which write clears.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.helpers.ByteHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class GifHeader {

    /**
     * Holds the first three bytes of the 6-byte format header passed to the constructor; version
     * holds the last three.
     */
    private final byte[] signature;
    private final byte[] version;
    // Logical screen width        
    private int screenWidth;
    // Logical screen height
    private int screenHeight;    
    // global color table flags and size.
    private byte packedFields;
    // global color table background color index.
    private byte backgroundColorIndex;
    // Pixel aspect ratio.
    private byte pixelAspectRatio;
    
    /**
     * Set when a setter actually changes the packed flags, and cleared by write.
     */
    private boolean dirty;

    public GifHeader(int screenWidth, int screenHeight, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio ) {
        // Defaults the header to the GIF89a format.
        this(new byte[] { 'G', 'I', 'F', '8', '9', 'a' }, screenWidth, screenHeight, 
            packedFields, backgroundColorIndex, pixelAspectRatio);
    }

    public GifHeader(byte[] formatVersion, int screenWidth,    int screenHeight, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio) {
        if(formatVersion == null) {
            throw new ArgumentNullException("formatVersion");
        }

        // The 6 bytes are split below into a 3-byte signature and a 3-byte version, so any other
        // length is rejected.
        if(Array.boxing(formatVersion).getLength() != 6) {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        }
        
        this.signature = new byte[3];
        this.version = new byte[3];        
        Array.copy(Array.boxing(formatVersion), Array.boxing(signature), 3);
        Array.copy(Array.boxing(formatVersion), 3, Array.boxing(version), 0, 3);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.packedFields = packedFields;
        this.backgroundColorIndex = backgroundColorIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public boolean hasGlobalColorTable() {
        // Bit 7 of the packed fields is the global colour table flag.
        return (packedFields & 0xFF & 0x80) != 0;
    }

    public void setHasGlobalColorTable(boolean value) {
        if(value != hasGlobalColorTable()) {
            if(value) {
                packedFields |= 0x80;
            } else {
                // Masking with 0x7f clears only bit 7 and keeps the size, sort and resolution
                // bits.
                packedFields &= 0x7f;
            }

            dirty = true;
        }
    }

    public int getGlobalColorTableSize() {
        // The low three bits are an exponent n, and the table holds 2 << n entries, so 0 gives 2
        // entries and 7 gives 256.
        return 2 << (packedFields & 0xFF & 0x07);
    }

    public void setGlobalColorTableSize(int size) {
        if(size != getGlobalColorTableSize()) {
            byte sizeBits = 0;
            // Counts right shifts until the value drops to 3 or less, which inverts
            // getGlobalColorTableSize: 256 shifts seven times down to 2, giving 7, and 2 << 7 is
            // 256 again. A size that is not a power of two rounds down, so 100 gives 5 and a table
            // of 64.
            while(size > 3) {
                size >>= 1;
                sizeBits++;
            }
            // Clears only the three size bits before storing the new exponent, so the other flags
            // survive.
            packedFields &= 0xF8;
            packedFields |= sizeBits;
            dirty = true;
        }
    }

    /**
     * Builds a packed-fields byte with the size exponent in bits 0-2 (computed as in
     * setGlobalColorTableSize), the sort flag in bit 3, the colour resolution in bits 4-6 and the
     * global table flag in bit 7. For example, 256 entries with a table present, no sort and
     * resolution 7 give 0x07 | 0x70 | 0x80 = 0xF7.
     */
    public static byte packFields(int globalColorTableSize, boolean hasGlobalColorTable, boolean sortFlag,
        byte colorResolution) {
        byte sizeBits = 0;
        while(globalColorTableSize > 3) {
            globalColorTableSize >>= 1;
            sizeBits++;
        }

        byte result = sizeBits;
        if(sortFlag) {
            result |= 1 << 3;
        }

        if((colorResolution & 0xff) > 7) {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }
        result |= (byte)((byte)((colorResolution & 0xff) << 4));

        if(hasGlobalColorTable) {
            result |= 0x80;
        }
        return result;
    }

    public void write(ByteStreamWrapper stream) {
        if(stream == null) {
            throw new ArgumentNullException("stream");
        }
        // The header always goes at the start of the stream, whatever the current position, and
        // takes exactly 13 bytes.
        stream.setPosition(0L);
        stream.write(signature);
        stream.write(version);
        // Width and height take two bytes each via ByteHelper.getUInt16Bytes.
        stream.write(ByteHelper.getUInt16Bytes(screenWidth));
        stream.write(ByteHelper.getUInt16Bytes(screenHeight));
        stream.writeByte(packedFields);
        stream.writeByte(backgroundColorIndex);
        stream.writeByte(pixelAspectRatio);
        dirty = false;
    }

    /**
     * Rewinds, then reads the 6-byte signature and the 7-byte screen descriptor. With ignoreErrors
     * true, a short read or a signature other than GIF87a or GIF89a returns null instead of
     * throwing IllegalStateException.
     */
    public static GifHeader readFrom(ByteStreamWrapper stream, boolean ignoreErrors) {
        stream.rewind();
        GifHeader header = null;

        //Read header signature.
        byte[] data = new byte[6];
        int loaded = stream.read(data);
        if(loaded == data.length) {
            if(data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8' && (data[4] == '9' || data[4] == '7') && data[5] == 'a') {
                byte[] screenData = new byte[7];
                //Read screen descriptor.
                int screenLoaded = stream.read(screenData);
                if(screenLoaded == screenData.length) {
                    // Descriptor layout: width at offset 0, height at offset 2, then the packed
                    // fields, background index and aspect ratio.
                    int screenWidth = (int)ByteHelper.readUInt16(screenData, 0);
                    int screenHeight = (int)ByteHelper.readUInt16(screenData, 2);
                    byte packedFields = screenData[4];
                    byte backgroundIndex = screenData[5];
                    byte aspectRatio = screenData[6];
                    // The full 6-byte buffer is passed so the constructor keeps the version read
                    // from the file, 87a or 89a.
                    header = new GifHeader(data, screenWidth, screenHeight, packedFields, backgroundIndex, aspectRatio);
                } else {
                    if(!ignoreErrors) {
                        throw new IllegalStateException(
                                StringHelper.format("Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                                        new Object[]{Integer.valueOf(Array.boxing(screenData).getLength()), Integer.valueOf(screenLoaded)}));
                    }
                }
            } else if(!ignoreErrors) {
                throw new IllegalStateException("The GIF version is not supported.");
            }
        } else {
            if(!ignoreErrors) {
                throw new IllegalStateException(
                        StringHelper.format("Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                                new Object[]{Integer.valueOf(Array.boxing(data).getLength()), Integer.valueOf(loaded)}));
            }
        }
        return header;
    }
}
