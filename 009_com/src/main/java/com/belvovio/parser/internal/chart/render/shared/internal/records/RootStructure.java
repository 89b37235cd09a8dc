/*
 * Top-level container made of a header, a segment list and an item list. One constructor builds an
 * empty structure from an encoding and a path. The other decompresses a byte array with
 * VbaDecompressor and reads all three parts in order from the result. Both tables are built with
 * the code page taken from the header, so the header must be read first.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.shared.internal.compression.CompressedData;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.chart.render.shared.internal.util.TypeHelper;

public class RootStructure
{

    private HeaderInfo header;
    private SegmentList indexTable;
    private ItemListRecord secondIndexTable;

    // Constructor
    RootStructure(int encodingCode, String path)
    {
        header = new HeaderInfo(encodingCode, path);
        indexTable = new SegmentList(TypeHelper.castToInt(encodingCode, 8));
        secondIndexTable = new ItemListRecord(TypeHelper.castToInt(encodingCode, 8));
    }

    // Constructor
    RootStructure(CompressedData compressedArray)
    {
        // Null input is rejected before any decompression happens.
        if (compressedArray == null)
            throw new ArgumentNullException();

        // A blank header is created here because read fills it from the stream rather than
        // replacing it.
        header = new HeaderInfo();
        MemoryStream mem = new MemoryStream(VbaDecompressor.decompress(compressedArray.getData()));
        try
        {
            BinaryRecordReader reader = new BinaryRecordReader(mem);
            try
            {
                read(reader);
            }
            finally
            {
                if (reader != null)
                    reader.dispose();
            }

        }
        finally
        {
            if (mem != null)
                mem.dispose();
        }
    }

    private void read(BinaryRecordReader reader)
    {
        // The header comes first because both tables below are constructed with its code page.
        header.readFrom(reader);
        indexTable = new SegmentList(TypeHelper.castToInt(header.getCodePageInfo().getCodePage(), 8));
        indexTable.readFrom(reader);
        secondIndexTable = new ItemListRecord(TypeHelper.castToInt(header.getCodePageInfo().getCodePage(), 8));
        secondIndexTable.readFrom(reader);
        // After both tables, the stream must continue with the word 0x0010 and then a zero 32-bit
        // field; either mismatch throws BinaryFormatException.
        if (TypeHelper.toInt(Integer.valueOf(reader.readUInt16()), 8) != 0x0010)
        {
            throw new BinaryFormatException();
        }

        if (TypeHelper.toLong(Long.valueOf(reader.readUInt32()), 10) != 0x00000000L)
        {
            throw new BinaryFormatException();
        }
    }

    /**
     * Field getter
     */
    public HeaderInfo getHeaderInfo()
    {
        return header;
    }

    /**
     * Field getter
     */
    public SegmentList getIndexTable()
    {
        return indexTable;
    }

    /**
     * Field getter
     */
    public ItemListRecord getSecondIndexTable()
    {
        return secondIndexTable;
    }
}
