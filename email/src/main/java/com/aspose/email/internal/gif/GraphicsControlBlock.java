/*
 * Holds a GIF graphic control extension: delay time, transparent colour index and a packed flags
 * byte. Bit 0 of the flags marks a transparent colour, bit 1 the user input flag and bits 2-4 the
 * disposal method. writeTo emits the whole 8-byte extension.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.helpers.ByteHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

public class GraphicsControlBlock extends GifBlockBase {

    private int delayTime;
    private byte packedFields;
    private byte transparentIndex;

    /**
     * Gets the TransparentIndex
     *
     * @return transparentIndex
     */
    public byte getTransparentIndex() {
        return transparentIndex;
    }

    public boolean hasTransparentColor() {
        return ((packedFields & 0xff & 1) > 0);
    }

    public GraphicsControlBlock() {
    }

    public GraphicsControlBlock(byte packedFields, int delayTime, byte transparentIndex) {
        this.packedFields = packedFields;
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    public GraphicsControlBlock(int delayTime, boolean transparentColorFlag, byte transparentIndex, boolean userInputFlag,
        int disposalMethod) {
        this.packedFields = packFlags(transparentColorFlag, userInputFlag, disposalMethod);
        this.delayTime = delayTime;
        this.transparentIndex = transparentIndex;
    }

    /**
     * Example: transparency on, user input off and disposal method 2 give 1 | (2 << 2) = 0x09.
     * Disposal values above 7 do not fit the three bits and are rejected.
     */
    public static byte packFlags(boolean transparentColorFlag, boolean userInputFlag, int disposalMethod) {
        byte result = 0;
        if(transparentColorFlag) {
            result = 1;
        }

        if(userInputFlag) {
            result |= 2;
        }
        byte disposalByte = (byte)disposalMethod;
        if((disposalByte & 0xff) > 7) {
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
        }
        result |= (byte)((byte)(disposalByte & 0xFF) << 2);
        return result;
    }

    @Override
    public void writeTo(Stream stream) {
        if(stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Layout: extension introducer 0x21, label 0xF9, block size 4, packed flags, two delay
        // bytes, transparent index, and a zero terminator.
        stream.writeByte((byte)0x21);
        stream.writeByte((byte)0xf9);
        stream.writeByte((byte)0x04);
        stream.writeByte(packedFields);
        byte[] delayTimeBits = ByteHelper.getUInt16Bytes(delayTime);
        stream.write(delayTimeBits, 0, delayTimeBits.length);
        stream.writeByte(transparentIndex);
        stream.writeByte((byte)0x00);
    }

}
