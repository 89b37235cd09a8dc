package com.aspose.email.internal.gif;

import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

import java.io.IOException;

/**
 * Represents data block that holds additional configuration for frame.
*/
public class GraphicsControlExtension extends GifExtension {
    
    /**
     * Holds the delay, the packed flags and the transparent index of a graphic control extension
     * block.
     */
    private int delayTime;
    
    private byte packedFields;
    
    private byte transparentIndex;

    /**
     * Initializes a new instance of the <see cref="GraphicsControlExtension"/> class.
     */
    public GraphicsControlExtension() {
    }

    /**
     * Initializes a new instance of the <see cref="GraphicsControlExtension"/> class.
     * 
     * @param packedFields
     *            Packed image properties.
     * @param delayTime
     *            Frame delay.
     * @param transparentIndex
     *            Index of transparent color.
     */
    public GraphicsControlExtension(byte packedFields, int delayTime, byte transparentIndex) {
        this.packedFields = packedFields;
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    /**
     * Initializes a new instance of the <see cref="GraphicsControlExtension"/> class.
     * 
     * @param delayTime
     *            Frame delay.
     * @param hasTransparentColor
     *            Flag that indicates either frame has transparent color.
     * @param transparentIndex
     *            Index of transparent color.
     * @param userInput
     *            Flag that indicates either frame expects user input.
     * @param disposalMethod
     *            Frame disposal method.
     */
    public GraphicsControlExtension(int delayTime, boolean hasTransparentColor, byte transparentIndex,
            boolean userInput, int disposalMethod) {
        this.packedFields = GraphicsControlExtension.packFields(hasTransparentColor, userInput, disposalMethod);
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    /**
     * Returns transparent color index if frame has transparent color. No check for transparent color exists is done
     * before returning this property value.
     * 
     * @return Transparent color index.
         * @see #hasTransparentColor()
     */
    public byte getTransparentIndex() {
        // Returns the signed raw byte, so callers mask it with 0xff to use indices 128..255.
        return this.transparentIndex;
    }

    /**
     * Sets transparent color index and marks the block as modified when the value changes. No check for
     * transparent color exists is done.
     * 
     * @param value
     *            the transparentIndex to set
     */
    public void setTransparentIndex(byte value) {
        // Marks the block dirty only when the value actually changes.
        if (value != this.transparentIndex) {
            this.transparentIndex = value;
            this.setDirty(true);
        }
    }

    /**
     * Flag that indicates either frame has transparent color.
     * 
     * @return flag that indicates either frame has transparent color.
     */
    public boolean hasTransparentColor() {
        // Only bit 0 of the packed byte is tested.
        return (((packedFields & 0xff) & 0x1) > 0);
    }

    /**
     * Packs fields into single entry.
     * 
     * @param hasTransparentColor
     *            Flag that indicates either frame has transparent color.
     * @param userInput
     *            Flag that indicates either frame expects user input.
     * @param disposalMethod
     *            Frame disposal method.
     * @return packed fields.
     */
    public static byte packFields(boolean hasTransparentColor, boolean userInput, int disposalMethod) {
        // Bit 0 is the transparency flag, bit 1 is user input, and bits 2..4 hold the disposal
        // method. For example, transparency with disposal 2 gives 0x01 | 0x08 = 0x09.
        byte value = hasTransparentColor ? (byte) 0x1 : 0;

        value |= (userInput ? (byte) 0x2 : 0);

        byte disposal = (byte) disposalMethod;

        // Only three bits are available for the disposal method, so values above 7 are rejected.
        if ((disposal & 0xff) > 0x7) {
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
        }

        value |= (byte) ((disposal & 0xff) << 2);
        return value;
    }

    @Override
    public void write(Stream stream) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Writes the extension introducer, the graphic control label and a block size of 4, which
        // counts the packed byte, the delay and the index.
        stream.writeByte((byte) 0x21);
        stream.writeByte((byte) 0xf9);

        stream.writeByte((byte) 4);
        stream.writeByte(packedFields);

        byte[] tmp = BitConverter.toBytes(delayTime);
        stream.write(tmp, 0, 2);

        stream.writeByte(transparentIndex);
        // The zero byte terminates the block.
        stream.writeByte((byte) 0);
    }
}
