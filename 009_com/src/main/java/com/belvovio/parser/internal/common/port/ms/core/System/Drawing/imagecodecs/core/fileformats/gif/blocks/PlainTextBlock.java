/*
 * Writes a GIF plain text extension: 0x21, label 0x01, a block size of 12, then twelve bytes of
 * grid position, grid size, cell size and colors, and finally the text as data sub-blocks. All
 * values are set once through the constructor. The no-argument constructor leaves the numbers at
 * zero and the text as a single space.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.port.ms.System.BitConverter;
import com.belvovio.parser.internal.common.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlockBase;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifStreamHelper;
import com.belvovio.parser.internal.common.port.ms.lang.Operators;

/**
 * The Plain Text Extension
 */
public class PlainTextBlock extends GifBlockBase {
    // 
    // The block size is 12 bytes of the form:
    // 2 bytes  Left
    // 2 bytes  Top
    // 2 bytes  TextGridWidth
    // 2 bytes  TextGridHeight
    // 1 byte   CellWidth
    // 1 byte   CellHeight
    // 1 byte   ForegroundColor
    // 1 byte   BackgroundColor
    // 
    public static final byte blockSize = (byte) (Operators.castToInt32((byte) 12, 6) + 3);
    private int left;
    private int top;
    private int textGridWidth;
    private int textGridHeight;
    private byte cellWidth;
    private byte cellHeight;
    private byte foregroundColor;
    private byte backgroundColor;
    // 
    // Text Data Blocks
    // 
    private byte[] text = new byte[]{' '};

    public PlainTextBlock() {
    }

    public PlainTextBlock(int left, int top, int textGridWidth, int textGridHeight, byte cellWidth, byte cellHeight, byte foregroundColor, byte backgroundColor, byte[] text) {
        this.left = left;
        this.top = top;
        this.textGridWidth = textGridWidth;
        this.textGridHeight = textGridHeight;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.text = text;
    }

    @Override
    public void writeTo(BinaryStream outputStream) {
        if (outputStream == null) {
            throw new ArgumentNullException("stream");
        }
        outputStream.writeByte((byte) 0x21); //0 (always 0x21)
        outputStream.writeByte((byte) 1); //1 (always 0x01)
        // The literal 12 counts only the fixed fields written below, not the introducer, the label
        // or this size byte.
        outputStream.writeByte((byte) 12);  //2 Block Size (12)
        // segment is never filled; only its length, 2, is used, so each 16-bit field writes
        // exactly the first two bytes that BitConverter returns.
        byte[] segment = new byte[2];

        outputStream.write(BitConverter.getBytesInt16(left), 0, segment.length); //3-4
        outputStream.write(BitConverter.getBytesInt16(top), 0, segment.length); //5-6
        outputStream.write(BitConverter.getBytesInt16(textGridWidth), 0, segment.length); //7-8
        outputStream.write(BitConverter.getBytesInt16(textGridHeight), 0, segment.length) ; //9-10
        // The cell sizes and both color indexes are single bytes, filling positions 11 to 14 after
        // the four 16-bit fields.
        outputStream.writeByte(cellWidth); //11
        outputStream.writeByte(cellHeight); //12
        outputStream.writeByte(foregroundColor); //13
        outputStream.writeByte(backgroundColor); //14

        // The text goes out in the same sub-block form that GenericExtensionBlock uses for its
        // payload.
        GifStreamHelper.writeDataSubBlocks(text, outputStream);
    }
}
