package com.aspose.ms.gif;

import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.util.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/// Represents Plain Text Extension of GIF file.
class PlainTextExtension extends KeyEnumerator
{
    //region Constants

    static final byte Label = 0x01;
    /**
     * 12 bytes follow: left, top, width and height at two bytes each (8), then cell width, cell
     * height and two color indexes at one byte each (4).
     */
    static final byte BlockSize = 0x0C;

    static final byte MaxValue = 0x0F;

    //endregion

    //region Fields

    private int left;
    private int top;
    private int width;
    private int height;
    private byte cellWidth;
    private byte cellHeight;
    private byte foregroundColorIndex;
    private byte backgroundColorIndex;
    private byte[] textData;

    //endregion

    //region Constructor

    public PlainTextExtension()
    {
        // A single space byte, so the text data starts non-empty, as setTextData requires.
        textData = new byte[] {0x20};
    }

    public PlainTextExtension(int left, int top, int width, int height, byte cellWidth, byte cellHeight, byte foregroundColorIndex, byte backgroundColorIndex, byte[] textData)
    {
        // Stored as given; none of the setter checks or modified flags apply here.
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.foregroundColorIndex = foregroundColorIndex;
        this.backgroundColorIndex = backgroundColorIndex;
        this.textData = textData;
    }

    //endregion

    //region Properties
    /**
     * indexed color used to draw the text.
     */
    public byte getForegroundColorIndex()
    {
        return foregroundColorIndex;
    }
    public void setForegroundColorIndex(byte value)
    {
        // Modified is set only on a real change, so writing back the current value leaves the
        // extension unmodified. The other setters follow the same rule.
        if (foregroundColorIndex != value)
        {
            foregroundColorIndex = value;
            setModified(true);
        }
    }

    /**
     * indexed color used to draw the text background.
     */
    public byte getBackgroundColorIndex()
    {
        return backgroundColorIndex;
    }
    public void setBackgroundColorIndex(byte value)
    {
        if (backgroundColorIndex != value)
        {
            backgroundColorIndex = value;
            setModified(true);
        }
    }

    /**
     * Width of character cell in pixels.
     */
    public byte getCellWidth()
    {
        return cellWidth;
    }
    public void setCellWidth(byte value)
    {
        if (cellWidth != value)
        {
            cellWidth = value;
            setModified(true);
        }
    }

    /**
     * Height of character cell in pixels.
     */
    public byte getCellHeight()
    {
        return cellHeight;
    }
    public void setCellHeight(byte value)
    {
        if (cellHeight != value)
        {
            cellHeight = value;
            setModified(true);
        }
    }

    /**
     * The horizontal position of the top-left corner of the textual grid within GIF image.
     */
    public int getLeft()
    {
        return left;
    }
    public void setLeft(int value)
    {
        if (left != value)
        {
            left = value;
            setModified(true);
        }
    }

    /**
     * The vertical position of the top-left corner of the textual grid within GIF image.
     */
    public int getTop()
    {
        return top;
    }
    public void setTop(int value)
    {
        if (top != value)
        {
            top = value;
            setModified(true);
        }
    }

    /**
     * The width of the textual grid in pixels.
     */
    public int getWidth()
    {
        return width;
    }
    public void setWidth(int value)
    {
        if (width != value)
        {
            width = value;
            setModified(true);
        }
    }

    /**
     * The height of the textual grid in pixels.
     */
    public int getHeight()
    {
        return height;
    }
    public void setHeight(int value)
    {
        if (height != value)
        {
            height = value;
            setModified(true);
        }
    }

    /**
     * Gets or sets ASCII textual data to display.
     */
    public byte[] getTextData()
    {
        return textData;
    }
    public void setTextData(byte[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        // At least one byte is required.
        if (ArrayUtil.wrap(value).length() < 1)
        {
            throw new ArgumentOutOfRangeException("value", "At least 1 data byte is required.");
        }

        // Compared by reference, so a new array with the same bytes still marks the extension
        // modified.
        if (value != textData)
        {
            textData = value;
            setModified(true);
        }
    }

    //endregion

    //region

    @Override
    public void writeTo(SeekableStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        stream.writeByte((byte)0x21); //extension introducer
        stream.writeByte((byte)Label); //PlainText
        stream.writeByte((byte)BlockSize);

        byte[] byte2 = new byte[2];
        // Each position and size is written as two bytes.
        stream.write(ByteConverter.getUInt16Bytes(left), 0, 2);
        stream.write(ByteConverter.getUInt16Bytes(top), 0, 2);
        stream.write(ByteConverter.getUInt16Bytes(width), 0, 2);
        stream.write(ByteConverter.getUInt16Bytes(height), 0, 2);

        stream.writeByte(cellWidth);
        stream.writeByte(cellHeight);
        stream.writeByte(foregroundColorIndex);
        stream.writeByte(backgroundColorIndex);

        // The text follows the 12 fixed bytes as data sub-blocks.
        GifBlockIO.writeSubBlocks(textData, stream);
    }

    //endregion
}
