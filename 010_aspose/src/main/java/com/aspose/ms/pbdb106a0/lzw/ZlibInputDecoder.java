/*
 * Decompresses deflate data from a sub-stream, either bare or inside a zlib header and Adler-32
 * trailer, as chosen at construction. The stream is either passed in or built in memory from the
 * palette source's next data block. Each read builds a fresh BitReverseTable over the shared
 * stream, and its inflate method fills the caller's buffer. In zlib mode the two header bytes are
 * checked first and the four trailer bytes after, so one read consumes a whole zlib stream.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.ms.palette.DataBlock;
import com.aspose.ms.palette.PaletteSource;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.runtime.convert.fileio.StreamReadException;

public class ZlibInputDecoder
{
    /**
     * Window sizes indexed by the header's CINFO value, each 2 to the power CINFO+8; CINFO 7 gives
     * 32768.
     */
    private final static int[] WINDOW_SIZES = new int[] { 256, 512, 1024, 2048, 4096, 8192, 16384, 32768 };
    /**
     * Scratch space for the two header bytes, later reused for the four checksum bytes, so it
     * needs four.
     */
    private byte[] header = new byte[4];
    private PaletteSource paletteSource;

    private final boolean hasZlibHeader;
    private final SubStream stream;

    private long checksum;

    /**
     * A palette block whose length field is nonzero throws; otherwise its data from offset zero,
     * with the start field as byte count, becomes the input.
     */
    public ZlibInputDecoder(PaletteSource paletteSource, boolean hasZlibHeader)
    {
        this.paletteSource = paletteSource;
        DataBlock db = this.paletteSource.getPalette().copy();
        if (db.length != 0)
            throw new ParseException();
        stream = new SubStream(new MemoryStream(db.data, 0, db.start));
        this.hasZlibHeader = hasZlibHeader;
    }

    public ZlibInputDecoder(SubStream stream, boolean hasZlibHeader)
    {
        this.stream = stream;
        this.hasZlibHeader = hasZlibHeader;
    }

    long getChecksum()
    {
        return this.checksum;
    }

    public int read(byte[] buffer, int index, int count)
    {
        if (hasZlibHeader)
        {
            return this.readZlib(buffer, index, count);
        }
        return this.readDeflate(buffer, index, count);
    }

    private int readZlib(byte[] buffer, int index, int count)
    {
        BitReverseTable inf = new BitReverseTable(stream);
        this.checksum = 1;

        // read first two bytes
        if (stream.readRaw(header, 0, 2) != 2) throw new StreamReadException("Can't read the header bytes");

        byte cm = (byte)((this.header[0] & 0xFF) & 0xF);
        byte cinfo = (byte)(((this.header[0] & 0xFF) & 0xF0) >> 4);
        byte fcheck = this.header[1];
        byte fdict = (byte)(((fcheck & 0xFF) & 0x20) >> 5);

        // zlib requires the first two bytes, read as a big-endian number, to be a multiple of 31:
        // 0x78 0x9C gives 30876 = 31 × 996, which passes.
        if ((((this.header[0] & 0xFF) << 8) | (fcheck & 0xFF)) % 31 != 0)
        {
            throw new IllegalArgumentException("Data error.");
        }

        if ((fdict & 0xFF) > 0)
        {
            throw new NotOverriddenException("Preset dictionary is not supported.");
        }

        // Only method 8, deflate, is decoded; 15 and every other value throw.
        switch (cm & 0xFF)
        {
            case 8:
                {
                    if ((cinfo & 0xFF) > 7)
                    {
                        throw new IllegalArgumentException("Window size value must be less than or equal to 7.");
                    }

                    int windowSize = WINDOW_SIZES[(cinfo & 0xFF)];

                    int inen = inf.inflate(buffer, index, count - index);
                    this.checksum = Adler32.update(this.checksum, buffer, index, inen);

                    index = inen;

                    if (stream.readRaw(this.header, 0, 4) != 4) throw new StreamReadException("Can't read the Adler-32 checksum bytes.");

                    // The trailer stores Adler-32 big-endian, so header[0] must match bits 24–31
                    // and header[3] bits 0–7.
                    boolean check =
                        ((this.checksum & 0xFFFFFFFFL & 0xFF) == (this.header[3] & 0xFF))
                            && (((this.checksum & 0xFFFFFFFFL) >> 8 & 0xFF) == (this.header[2] & 0xFF))
                                && (((this.checksum & 0xFFFFFFFFL) >> 16 & 0xFF) == (this.header[1] & 0xFF))
                                    && (((this.checksum & 0xFFFFFFFFL) >> 24 & 0xFF) == (this.header[0] & 0xFF));

                    if (!check) throw new IllegalArgumentException("Incorrect checksum.");
                }
                break;

            case 15:
                throw new NotOverriddenException("CM (Compression method) = 15 is reserved.");
            default:
                throw new IllegalArgumentException("Unknown compression method.");
        }
        return index;
    }

    private int readDeflate(byte[] buffer, int index, int count)
    {
        BitReverseTable inf = new BitReverseTable(stream);
        return inf.inflate(buffer, index, count - index);
    }
}
