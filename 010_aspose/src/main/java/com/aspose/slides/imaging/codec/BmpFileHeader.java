package com.aspose.slides.imaging.codec;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.convert.fileio.BinaryWriter;

/// BMP文件头: https://docs.microsoft.com/en-us/windows/win32/api/wingdi/ns-wingdi-bitmapfileheader.
public class BmpFileHeader
{

    /// <summary>
    /// BMP文件签名.
    /// 2 bytes ("BM").
    /// </summary>
    public int signature = 0x4D42;

    /// <summary>
    /// 文件总大小.
    /// 4 bytes ("DWORD").
    /// </summary>
    public long fileSize = 0;

    /// <summary>
    /// 文件保留字段.
    /// 2 bytes ("WORD").
    /// </summary>
    public int reserved1 = 0;

    /// <summary>
    /// 文件保留字段.
    /// 2 bytes ("WORD").
    /// </summary>
    public int reserved2 = 0;

    /// <summary>
    /// 图像数据起始偏移量.
    /// 4 bytes ("DWORD").
    /// </summary>
    public long dataOffset = 0;

    /// <summary>
    /// 文件头的实际大小
    /// </summary>
    public static final int headerSize = 14;

    /// <summary>
    /// 读取BMP文件头
    /// </summary>
    public void readFrom(BinaryReader reader)
    {
        this.signature = reader.readUnsignedShort();
        this.fileSize = reader.readUnsignedInt();
        this.reserved1 = reader.readUnsignedShort();
        this.reserved2 = reader.readUnsignedShort();
        this.dataOffset = reader.readUnsignedInt();
    }

    /// <summary>
    /// 写入BMP文件头。
    /// </summary>
    public void writeTo(BinaryWriter writer)
    {
        writer.writeShort((short)(signature & 0xFFFF));
        writer.writeInt((int)(fileSize & 0xFFFFFFFFL));
        writer.writeShort((short)(reserved1 & 0xFFFF));
        writer.writeShort((short)(reserved2 & 0xFFFF));
        writer.writeInt((int)(dataOffset & 0xFFFFFFFFL));
    }
}
