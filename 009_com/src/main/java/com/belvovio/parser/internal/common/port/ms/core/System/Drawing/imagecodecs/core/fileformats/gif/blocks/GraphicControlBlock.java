/*
 * Holds and writes a GIF graphic control extension made of a packed flags byte, a delay time and a
 * transparent color index. The flags come either raw, as GraphicControlLoader passes them, or
 * built by packFlags from a transparency flag, a user-input flag and a disposal method.
 * setTransparent later edits bit 0 in place. writeTo emits the fixed eight-byte layout that
 * GraphicControlLoader reads back.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.common.port.ms.System.BitConverter;
import com.belvovio.parser.internal.common.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlockBase;
import com.belvovio.parser.internal.common.port.ms.lang.Operators;

/**
 * The Graphics Control Extension
 */
public class GraphicControlBlock extends GifBlockBase {
    // 
    // <Packed Fields>
    // Reserved
    // Disposal Method
    // User Input Flag
    // Transparent Color Flag
    // 
    private byte flags;
    // 
    // Delay Time
    // 
    private int delayTime;
    // 
    // Transparent Color Index
    // 
    private byte transparentColorIndex;

    public GraphicControlBlock() {
    }

    public GraphicControlBlock(byte flags, int delayTime, byte transparentColorIndex) {
        this.flags = flags;
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    public GraphicControlBlock(int delayTime, boolean transparent, byte transparentColorIndex, boolean userInput, int disposalMethod) {
        this.flags = packFlags(transparent, userInput, disposalMethod);
        this.delayTime = delayTime;
        this.transparentColorIndex = transparentColorIndex;
    }

    public byte getTransparentColorIndex() {
        return transparentColorIndex;
    }

    public boolean isTransparent() {
        return (Operators.castToInt32(flags, 6) & 0x1) > 0;
    }

    public void setTransparent(boolean value) {
        byte newFlags = value
                ? (byte) ((Operators.castToInt32(flags, 6) | 0x1))
                : (byte) ((Operators.castToInt32(flags, 6) & 0xFE));
        // The block is marked dirty only when the flags byte really changes, so setting the value
        // it already has leaves the dirty state alone.
        if (Operators.castToInt32(Byte.valueOf(flags), 6) != Operators.castToInt32(Byte.valueOf(newFlags), 6)) {
            flags = newFlags;
            setDirty(true);
        }
    }

    /**
     * Bit 0 is transparency, bit 1 is user input and bits 2 to 4 hold the disposal method. For
     * example, transparent with no user input and disposal 2 gives 0x01 | (2 << 2) = 0x09.
     */
    public static byte packFlags(boolean transparent, boolean userInput, int disposalMethod) {
        byte flags = transparent ? (byte) 0x01 : (byte) 0;
        if (userInput) {
            flags = (byte) (Operators.castToInt32(flags, 6) | 0x02);
        }
        byte temp = (byte) disposalMethod;
        // Only three bits hold the disposal method, so anything above 7 is rejected before it is
        // shifted into place.
        if (Operators.castToInt32(temp, 6) > 0x07) {
            throw new ArgumentOutOfRangeException("disposalMethod", "The disposal method value is not supported.");
        }
        flags = (byte) (Operators.castToInt32(flags, 6) | Operators.castToInt32(Operators.castToByte(Operators.castToInt32(temp, 6) << 2, 9), 6));
        return flags;
    }

    @Override
    public void writeTo(BinaryStream outputStream) {
        if (outputStream == null) {
            throw new ArgumentNullException("stream");
        }
        outputStream.writeByte((byte) 0x21); //0 Extension Introducer (always 21)
        outputStream.writeByte((byte) 0xf9); //1 Graphic Control Label(always f9)
        outputStream.writeByte((byte) 4); //2 Block Size (4)
        outputStream.writeByte(flags); //3
        // The delay fills bytes 4 and 5 of the block with the bytes BitConverter returns for a
        // 16-bit value.
        byte[] ms = BitConverter.getBytesInt16(delayTime);
        outputStream.write(ms, 0, ms.length); //4-5
        outputStream.writeByte(transparentColorIndex); //6
        outputStream.writeByte((byte) 0); //7 Block terminator
    }
}
