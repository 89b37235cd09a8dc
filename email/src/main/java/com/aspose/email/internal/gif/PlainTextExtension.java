package com.aspose.email.internal.gif;

import com.aspose.email.internal.conversion.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

import java.io.IOException;

/**
 * GIF plain text extension block (label 0x01). It holds a text grid position, its cell size, two
 * color table indexes and the character codes to draw.
 */
class PlainTextExtension extends GifExtension {
    // <summary>
    // Text grid left margin in pixels.
    // </summary>
    private int left;
    // <summary>
    // Text grid top margin in pixels.
    // </summary>
    private int top;
    // <summary>
    // Width of the grid in pixels.
    // </summary>
    private int width;
    // <summary>
    // Height of the grid in pixels.
    // </summary>
    private int height;
    // <summary>
    // Width of a single character cell in pixels.
    // </summary>
    private byte cellWidth;
    // <summary>
    // Height of a single character cell in pixels.
    // </summary>
    private byte cellHeight;
    // <summary>
    // Index of the foreground color of grid cells on the global color table.
    // </summary>
    private byte foregroundColor;
    // <summary>
    // Index of the background color of grid cells on the global color table.
    // </summary>
    private byte backgroundColor;
    // <summary>
    // The text to be rendered as an array of ASCII codes.
    // </summary>
    private byte[] text = new byte[] { 0x20 };

    // <summary>
    // Initializes a new instance of the <see cref="PlainTextExtension"/> class.
    // </summary>
    public PlainTextExtension() {
    }

    // <summary>
    // Initializes a new instance of the <see cref="PlainTextExtension"/> class.
    // </summary>
    public PlainTextExtension(int left, int top, int width, int height, byte cellWidth, byte cellHeight, byte foregroundColor, byte backgroundColor, byte[] text) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        // The array is stored as passed, not copied, so later changes by the caller show up when
        // the block is written. A null here replaces the one-space default.
        this.text = text;
    }

    /// <summary>
    /// Writes the current graphic extension into the specified stream.
    /// </summary>
    /// <param name="stream">The stream to write to.</param>
    @Override
    public void write(Stream stream) throws IOException {
        // A null stream is rejected before any byte is written, so no partial block is left in the
        // output.
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Extension introducer 0x21, then plain text label 0x01, then block size 0x0C. The size
        // counts the 12 fixed bytes that follow: four two-byte fields plus four single bytes (4 x
        // 2 + 4 = 12).
        stream.writeByte((byte) 0x21);
        stream.writeByte((byte) 0x01);
        stream.writeByte((byte) 0xC);

        byte[] buffer = new byte[2];
        // Only the first two of the bytes returned are written, so each grid field takes exactly
        // two bytes in the block.
        stream.write(BitConverter.getBytes(this.left), 0, 2);
        stream.write(BitConverter.getBytes(this.top), 0, 2);
        stream.write(BitConverter.getBytes(this.width), 0, 2);
        stream.write(BitConverter.getBytes(this.height), 0, 2);

        stream.writeByte(this.cellWidth);
        stream.writeByte(this.cellHeight);
        stream.writeByte(this.foregroundColor);
        stream.writeByte(this.backgroundColor);
        // The text follows the fixed fields as data sub-blocks, after the 12 bytes announced
        // above.
        GifBlockIO.writeSubBlocks(this.text, stream);
    }
}
