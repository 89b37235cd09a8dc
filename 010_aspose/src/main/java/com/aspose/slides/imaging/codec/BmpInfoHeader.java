package com.aspose.slides.imaging.codec;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;

/**
 * Windows BMP信息头：https://docs.microsoft.com/en-us/windows/win32/api/wingdi/ns-wingdi-bitmapinfoheader.
 */
public class BmpInfoHeader
{
    /**
     * 文件头字节大小：Specifies the number of bytes required by the structure。
     * 4 bytes ("DWORD").
     */
    public int headerSize = 40;

    /**
     * Bitmap的横向像素数: Specifies the width of the bitmap, in pixels.
     * 4 bytes ("LONG").
     */
    public int width;

    /**
     * Bitmap的纵向像素数: Specifies the height of the bitmap, in pixels
     * 4 bytes ("LONG").
     */
    public int height;

    /**
     * 目标设备颜色平面数量: Specifies the number of planes for the target device. This value must be set to 1.
     * 2 bytes ("WORD").
     */
    public int planes;

    /**
     * 颜色位数(1,4,8,16,24,32): Specifies the number of bits per pixel.
     * 2 bytes ("WORD").
     */
    public int bitCount;

    /**
     * 压缩方法: Specifies the type of compression for a compressed bottom-up bitmap (top-down DIBs cannot be compressed)
     * 4 bytes ("DWORD").
     */
    public long compression;

    /**
     * 图像数据大小: Specifies the size, in bytes, of the image. This may be set to zero for BI_RGB bitmaps.
     * 4 bytes ("DWORD")
     */
    public long imageSize;

    /**
     * 横向分辨率(像素每米): Specifies the horizontal resolution, in pixels-per-meter.
     * 4 bytes ("LONG").
     */
    public int xPixelsPerMeter;

    /**
     * 纵向分辨率(像素每米): Specifies the vertical resolution, in pixels-per-meter.
     * 4 bytes ("LONG").
     */
    public int yPixelsPerMeter;

    /**
     * 颜色板中的颜色数: Specifies the number of color indices in the color table that are actually used by the bitmap.
     * 4 bytes ("DWORD").
     */
    public long colorsUsed;

    /**
     * Bitmap显示过程中认为重要的颜色数: Specifies the number of color indices that are considered important for
     * displaying the bitmap.
     * 4 bytes ("DWORD").
     */
    public long colorsImportant;

    public final static int infoHeaderLength = 40;

    /**
     * 读取位图信息头.
     */
    public void readFrom(BinaryReader reader)
    {
        headerSize = reader.readInt();

        switch (headerSize)
        {
            case 12:
                headerSize = infoHeaderLength;
                width = (reader.readUnsignedShort() & 0xFFFF);
                height = (reader.readUnsignedShort() & 0xFFFF);
                planes = reader.readUnsignedShort();
                bitCount = reader.readUnsignedShort();
                break;
            default:
                width = reader.readInt();
                height = reader.readInt();
                planes = reader.readUnsignedShort();
                bitCount = reader.readUnsignedShort();
                compression = reader.readUnsignedInt();
                imageSize = reader.readUnsignedInt();
                xPixelsPerMeter = reader.readInt();
                yPixelsPerMeter = reader.readInt();
                colorsUsed = reader.readUnsignedInt();
                colorsImportant = reader.readUnsignedInt();
                break;
        }
    }

    /**
     * 写入位图信息头.
     */
    public void writeTo(BinaryWriter writer)
    {
        writer.writeInt(headerSize);
        writer.writeInt(width);
        writer.writeInt(height);
        writer.writeShort((short)(planes & 0xFFFF));
        writer.writeShort((short)(bitCount & 0xFFFF));
        writer.writeInt((int)(compression & 0xFFFFFFFFL));
        writer.writeInt((int)(imageSize & 0xFFFFFFFFL));
        writer.writeInt(xPixelsPerMeter);
        writer.writeInt(yPixelsPerMeter);
        writer.writeInt((int)(colorsUsed & 0xFFFFFFFFL));
        writer.writeInt((int)(colorsImportant & 0xFFFFFFFFL));
    }

    /**
     * 获取调色板字节大小.
     */    
    public int getPaletteByteCount()
    {
        if ((bitCount & 0xFFFF) == 32 || ((bitCount & 0xFFFF) == 16 && (colorsUsed & 0xFFFFFFFFL) == 0))
        {
            if ((compression & 0xFFFFFFFFL) == 3)
            {
                return 12;
            }
            else
            {
                return 0;
            }
        }
        if ((bitCount & 0xFFFF) == 24)
        {
            return 0;
        }

        int colorCount = (colorsUsed & 0xFFFFFFFFL) != 0 ? (int)(colorsUsed & 0xFFFFFFFFL) : 1 << (bitCount & 0xFFFF);
        int bytesPerColor = 4;
        return colorCount * bytesPerColor;
    }   
}
