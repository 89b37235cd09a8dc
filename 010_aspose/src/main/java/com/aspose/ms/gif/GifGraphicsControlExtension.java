package com.aspose.ms.gif;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/** Graphics Control Part of GIF specification */
public class GifGraphicsControlExtension extends GifExtensionBlock {
    static final int BLOCK_LENGTH = 8;
    static final byte EXTENSION_LABEL = (byte) 0xF9;
    static final byte DATA_LENGTH = (byte) 0x04;

    private int delayTime;
    private byte packedFields;
    private byte transparentIndex;

    /** Initializes an instance of GifGraphicsControlExtension with default settings. */
    public GifGraphicsControlExtension() {
    }

    /**
     * Initializes an instance of GifGraphicsControlExtension.
     *
     * @param packedFields Packed fields of GIF extension block.
     * @param delayTime GIF extension block delay in Hundredths (1/100) of a Second.
     * @param transparentColorIndex GIF extension block transparent color index.
     */
    public GifGraphicsControlExtension(
            byte packedFields, int delayTime, byte transparentColorIndex) {
        this.packedFields = packedFields;
        this.delayTime = delayTime;
        this.transparentIndex = transparentColorIndex;
    }

    /**
     * Initializes an instance of GifGraphicsControlExtension.
     *
     * @param delayTime GIF extension block delay in Hundredths (1/100) of a Second.
     * @param hasTransparentColor GIF extension block true, if the GIF extension block has
     *     transparent color.
     * @param transparentColorIndex Represents GIF extension block transparent color index.
     * @param userInput GIF extension block indicates, if user input is allowed before continuing.
     * @param disposalMethod GIF extension block disposal method that indicates how a graphic is
     *     treated after being displayed.
     */
    public GifGraphicsControlExtension(
            int delayTime,
            boolean hasTransparentColor,
            byte transparentColorIndex,
            boolean userInput,
            int disposalMethod) {
        this.packedFields = packFields(hasTransparentColor, userInput, disposalMethod);
        this.delayTime = delayTime;
        this.transparentIndex = transparentColorIndex;
    }

    /**
     * Get the GIF extension block delay.
     *
     * @return GIF extension block delay in Hundredths (1/100) of a Seconds.
     */
    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int value) {
        if (this.delayTime != value) {
            this.delayTime = value;
            this.setModified(true);
        }
    }

    /** Get the packed fields of GIF extension block that specifies items like flags etc... */
    public byte getPackedFields() {
        return packedFields;
    }

    public void setPackedFields(byte value) {
        if (this.packedFields != value) {
            this.packedFields = value;
            this.setModified(true);
        }
    }

    /** Get the transparent color index. */
    public byte getTransparentIndex() {
        return this.transparentIndex;
    }

    public void setTransparentIndex(byte value) {
        if (value != this.transparentIndex) {
            this.transparentIndex = value;
            this.setModified(true);
        }
    }

    /** Get the disposal method that indicates how a graphics is treated after being displayed. */
    public int getDisposalMethod() {
        return (packedFields & 0xFF & 0x1C) >> 2;
    }

    public void setDisposalMethod(int value) {
        if ((value & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException("value", "The value must be between 0 and 7");
        }

        byte newFields = (byte) ((0xFF & packedFields) & 227);
        newFields = (byte) (newFields | (0xFF & value) << 2);
        if (packedFields != newFields) {
            packedFields = newFields;
            setModified(true);
        }
    }

    /** Get indication, if user input is allowed before continuing. */
    public boolean isUserInput() {
        return (packedFields & 0xFF & 2) > 0;
    }

    public void setUserInput(boolean value) {
        byte newFields =
                value
                        ? (byte) (packedFields | 2) // Enable: 00000010
                        : (byte) (packedFields & 253); // Disable: 11111101
        if (packedFields != newFields) {
            packedFields = newFields;
            setModified(true);
        }
    }

    /** Get true, if the GIF extension block has transparent color. */
    public boolean hasTransparentColor() {
        return (packedFields & 0xFF & 1) > 0;
    }

    public void setTransparentColor(boolean value) {
        byte newFields =
                value
                        ? (byte) (packedFields | 1) // Enable: 00000001
                        : (byte) (packedFields & 254); // Disable: 11111110
        if (packedFields != newFields) {
            packedFields = newFields;
            setModified(true);
        }
    }

    /**
     * Packs given values to GIF graphics control extension packed fields.
     *
     * @param hasTransparentColor GIF extension block true, if the GIF extension block has
     *     transparent color.
     * @param userInput GIF extension block indicates, if user input is allowed before continuing.
     * @param disposalMethod GIF extension block disposal method that indicates how a graphic is
     *     treated after being displayed.
     */
    public static byte packFields(
            boolean hasTransparentColor, boolean userInput, int disposalMethod) {
        byte packedFields = 0;
        if (hasTransparentColor) {
            packedFields |= 1;
        }
        if (userInput) {
            packedFields |= 2;
        }

        if ((disposalMethod & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException(
                    "disposalMethod", "The disposal method value is not supported.");
        }

        packedFields |= (disposalMethod & 0xFF) << 2;
        return packedFields;
    }

    /**
     * Writes the GraphicsControlExtension data to stream
     *
     * @param stream Stream to write to.
     */
    @Override
    public void writeTo(SeekableStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte) 0x21);
        stream.writeByte(EXTENSION_LABEL);
        stream.writeByte(DATA_LENGTH);
        stream.writeByte(this.packedFields);

        byte[] delayBytes = ByteConverter.getUInt16Bytes(this.delayTime);
        stream.write(delayBytes, 0, delayBytes.length);

        stream.writeByte(this.transparentIndex);
        stream.writeByte((byte) 0);
    }
}
