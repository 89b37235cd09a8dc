package com.belvovio.parser.internal.c.a.e.i.gif;

import com.belvovio.parser.internal.gif.decoder.AbstractBlock;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.core.common.engine.imaging.util.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * Plain Text Extension (GIF89a specification).
 */
public class PlainTextExtension extends AbstractBlock {
    /**
     * Each of the four positions and sizes is written as two bytes, and each cell size and color
     * index as one byte: 4 x 2 + 4 = 12, the block size written.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    private byte cellWidth;
    private byte cellHeight;
    private byte foregroundIndex;
    private byte backgroundIndex;
    /**
     * The default is a single space, so the block carries at least one text byte.
     */
    private byte[] text = new byte[] { (byte) ' ' };

    /** Plain Text Extension header size: the 12 byte block size plus 3.
     */
    public static final byte HEADER_SIZE = (byte) (NumericConverter.toInt(Byte.valueOf((byte) 12), 6) + 3);

    /**
     * Initializes a new instance of the {@link PlainTextExtension} class.
     */
    public PlainTextExtension() {
    }

    /** Initializes a new instance of the {@link PlainTextExtension} class.
     * @param left Left pixel position of text grid.
     * @param top Top pixel position of text grid.
     * @param width Text grid width.
     * @param height Text grid height.
     * @param cellWidth Character cell width.
     * @param cellHeight Character cell height.
     * @param foregroundIndex Color index of characters foreground.
     * @param backgroundIndex Color index of characters background.
     * @param text Plain text with each character code as a byte.
     */
    public PlainTextExtension(int left, int top, int width, int height, byte cellWidth, byte cellHeight, byte foregroundIndex, byte backgroundIndex, byte[] text) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundIndex = foregroundIndex;
        this.backgroundIndex = backgroundIndex;
        // The caller's array is stored as given, so later changes to it show up in the written
        // block.
        this.text = text;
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

        // Extension ID
        stream.writeByte((byte) 0x01);

        // Block size
        stream.writeByte((byte) 12);

        // The initial array is replaced straight away by each ushortToBytes result, and two bytes
        // of each result are written.
        byte[] bytes = new byte[2];
        bytes = BytesConverter.ushortToBytes(this.left);
        stream.write(bytes, 0, 2);
        bytes = BytesConverter.ushortToBytes(this.top);
        stream.write(bytes, 0, 2);
        bytes = BytesConverter.ushortToBytes(this.width);
        stream.write(bytes, 0, 2);
        bytes = BytesConverter.ushortToBytes(this.height);
        stream.write(bytes, 0, 2);
        stream.writeByte(this.cellWidth);
        stream.writeByte(this.cellHeight);
        stream.writeByte(this.foregroundIndex);
        stream.writeByte(this.backgroundIndex);

        // Text data
        GifStreamUtils.writeDataBlocks(this.text, stream);
    }
}
