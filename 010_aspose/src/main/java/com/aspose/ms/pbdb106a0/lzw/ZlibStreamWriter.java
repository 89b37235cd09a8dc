package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.SubStream;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 Represents class for zlib stream writing

 */
class ZlibStreamWriter
{

    //#region Private Constants


    private static final int HEADER_LIMIT = 120; /*0x78*/

    //#endregion

    //#region Private Fields

    private final int compressionLevel;
    private DeflateEncoder deflater;

    //#endregion

    //#region Constructor


    public ZlibStreamWriter(SubStream subStream, int compressionLevel)
    {
        this.compressionLevel = compressionLevel;
        int level;

        // The four levels map to deflate levels 0, 1, 6 and 9. Any other value throws before the
        // encoder is created.
        switch (compressionLevel)
        {
            case CompressionLevel.LOWEST:
                level = 0;
                break;
            case CompressionLevel.LOW:
                level = 1;
                break;
            case CompressionLevel.DEFAULT:
                level = 6;
                break;
            case CompressionLevel.HIGH:
                level = 9;
                break;
            default:
                throw new ArgumentOutOfRangeException("compressionLevel");
        }

        deflater = new DeflateEncoder(subStream, level);
    }

    //#endregion

    //#region Methods


    /**
     Writes zlib wrapper
     */
    public void writeZlibWrapper(SubStream stream)
    {

        //Write header
        byte[] header = buildHeader(compressionLevel);
        stream.writeRaw(header, 0, ArrayUtil2.wrap(header).getLength());

        //Write data checksum
        byte[] buffer = new byte[1024];
        long checksum = 1L;

        // The checksum is written as four bytes, most significant first.
        byte[] checksumBytes = new byte[]
        {
            (byte)(((checksum & 0xFFFFFFFFL) >> 24) & 0xFF), (byte)(((checksum & 0xFFFFFFFFL) >> 16) & 0xFF),
            (byte)(((checksum & 0xFFFFFFFFL) >> 8) & 0xFF), (byte)(checksum & 0xFFFFFFFFL & 0xFF)
        };
        stream.writeRaw(checksumBytes, 0, ArrayUtil2.wrap(checksumBytes).getLength());
    }

    /**
     Builds header
     */
    private static byte[] buildHeader(int level)
    {

        // CMF byte 0x78 in the high byte, compression level in bits 6-7 of the flag byte
        int val = 0x7800 | ((byte)level & 0xFF) << 6;
        // The 16-bit header must be a multiple of 31. For level 2, 0x7880 is 30848 with remainder
        // 3, so adding 28 gives 0x789C.
        int flValue = val + (31 - (val % 31));
        return new byte[]
        {
            (byte)(flValue >> 8), (byte)(flValue)
        };
    }

    //#endregion
}
