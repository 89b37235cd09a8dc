package com.belvovio.parser.internal.c.a.e.i.gif;

import com.belvovio.parser.internal.gif.decoder.AbstractBlock;
import com.belvovio.parser.internal.core.common.engine.imaging.util.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * Graphic Control Extension (GIF89a specification).
 */
public class GraphicControlExtension extends AbstractBlock {
    /**
     * Bit 0 is the transparent flag, bit 1 the user-input flag, and bits 2 to 4 the disposal
     * method.
     */
    private byte packedFields;
    /**
     * Written as two bytes by ushortToBytes.
     */
    private int delayTime;
    private byte transparentIndex;

    /**
     * Initializes a new instance of the {@link GraphicControlExtension} class.
     */
    public GraphicControlExtension() {
    }

    /** Initializes a new instance of the {@link GraphicControlExtension} class.
     * @param packedFields Graphic Control Extension packed fields.
     * @param delayTime Centisecond delay time before processing following GIF block.
     * @param transparentIndex Transparent color index.
     * @see #packFields(boolean, boolean, int) {@link #packFields(boolean, boolean, int)}
     */
    public GraphicControlExtension(byte packedFields, int delayTime, byte transparentIndex) {
        this.packedFields = packedFields;
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    /** Initializes a new instance of the {@link GraphicControlExtension} class.
     * @param delayTime Centisecond delay time before processing following GIF block.
     * @param hasTransparentColor A value indicating whether transparent color (specified by index) is used.
     * @param transparentIndex Transparent color index.
     * @param needsInput A value indicating whether user input is required before next GIF block following Graphic Control Extension.
     * @param disposalMethod Disposal method of the frame rendering after processing by the decoder.
     */
    public GraphicControlExtension(int delayTime, boolean hasTransparentColor, byte transparentIndex, boolean needsInput, int disposalMethod) {
        this.packedFields = GraphicControlExtension.packFields(hasTransparentColor, needsInput, disposalMethod);
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    /**
     * Gets transparent color index.
     */
    public byte getTransparentIndex() {
        return transparentIndex;
    }

    /**
     * Gets a value indicating whether transparent color is used.
     * @return <code>true</code> if transparent color is used; otherwise, <code>false</code>.
     */
    public boolean isTransparent() {
        // Bit 0 of the packed field.
        return (NumericConverter.toInt(Byte.valueOf(this.packedFields), 6) & 0b00000001) > 0;
    }

    /**
     * Sets a value indicating whether transparent color is used.
     * @param value <code>true</code> if transparent color is used; otherwise, <code>false</code>.
     */
    public void setTransparent(boolean value) {
        // Update field
        byte newPk = this.packedFields;
        if (value) {
            newPk |= 0b00000001;
        } else {
            // The mask clears bit 0 only and keeps every other field bit.
            newPk &= 0b11111110;
        }

        // Store the updated field only if it changed
        if (NumericConverter.toInt(Byte.valueOf(this.packedFields), 6) != NumericConverter.toInt(Byte.valueOf(newPk), 6)) {
            // Only a real change marks the block modified, so setting the current value again has
            // no effect.
            this.packedFields = newPk;

            // Mark entity as modified
            this.setFlag(true);
        }
    }

    /**
     * Packs the fields into the packed field of the {@link GraphicControlExtension}.
     * @param isTransparent A value indicating whether transparent color is used.
     * @param needsInput A value indicating whether user input is required before next GIF block following Graphic Control Extension.
     * @param disposalMethod Disposal method of the frame rendering after processing by the decoder.
     * @return A packed field.
     * @throws ArgumentOutOfRangeException2 Disposal method is not supported.
     */
    public static byte packFields(boolean isTransparent, boolean needsInput, int disposalMethod) {
        byte packedFields = 0;
        if (isTransparent) {
            packedFields |= 0b00000001;
        }

        // Apply user input flag
        if (needsInput) {
            packedFields |= 0b00000010;
        }

        // Check disposal method
        byte disposalMethodByte = (byte) disposalMethod;
        // Values 0 to 7 fit the three disposal bits, which are shifted left by 2.
        if (NumericConverter.toInt(Byte.valueOf(disposalMethodByte), 6) > 7) {
            // Only 0-7 values of three bit length are supported
            throw new ArgumentOutOfRangeException2("disposalMethod", "The disposal method value is not supported.");
        }

        // Apply disposal method
        packedFields |= NumericConverter.toByte(Integer.valueOf(NumericConverter.toInt(Byte.valueOf(disposalMethodByte), 6) << 2), 9);

        // For example, transparent, no input and disposal 2 give 0b00001001.
        return packedFields;
    }

    /**
     * Writes block to stream.
     * @param stream A GIF format stream to write block to.
     */
    @Override
    public void writeBlock(ByteStream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }

        // Extension identifier
        stream.writeByte((byte) 0x21);

        // Graphic control extension ID
        stream.writeByte((byte) 0xF9);

        // Block size
        stream.writeByte((byte) 4);

        // Write block data
        stream.writeByte(this.packedFields);
        // The block size 4 covers 1 packed byte, 2 delay bytes and 1 index byte. A zero terminator
        // follows.
        byte[] buf = BytesConverter.ushortToBytes(this.delayTime);
        stream.write(buf, 0, buf.length);
        stream.writeByte(this.transparentIndex);

        // Block end marker
        stream.writeByte((byte) 0);
    }
}
