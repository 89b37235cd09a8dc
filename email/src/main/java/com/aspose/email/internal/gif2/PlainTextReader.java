/*
 * Reads a GIF plain text extension block. canRead reads two bytes and checks for the extension
 * introducer 0x21 followed by label 0x01. read then re-reads the block from the introducer onward,
 * so the caller must position the stream at the introducer again before calling it. read checks
 * the fixed header, unpacks the text grid fields and collects the trailing sub-block data into a
 * PlainText block.
 */
package com.aspose.email.internal.gif2;

import com.aspose.email.internal.decoding.DecodingException;
import com.aspose.email.internal.gifblocks.PlainText;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.raster.IntBuffer;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifUtils;
import com.aspose.email.internal.imaging2.DataStream;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Plain Text Extension block reader.
 */
public class PlainTextReader extends GifBlockReader {
    /**
     * Indicates whether the data stream contains a plain text extension.
     *
     * @param stream The data stream.
     *
     * @return True if the data stream contains a plain text extension. Otherwise false.
     */
    @Override
    public boolean canRead(DataStream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringResources.getString(""));
        }

        boolean status = false;
        byte[] headerBytes = new byte[2];
        // A short read of fewer than two bytes leaves status false instead of throwing.
        if (stream.read(headerBytes) == headerBytes.length) {
            // extension introducer 0x21 followed by the plain text label 0x01
            status = Converter2.toInt32(Byte.valueOf(headerBytes[0]), 6) == Converter2.toInt32(Byte.valueOf((byte) 33), 6) &&
                Converter2.toInt32(Byte.valueOf(headerBytes[1]), 6) == Converter2.toInt32(Byte.valueOf((byte) 1), 6);
        }

        return status;
    }

    @Override
    public GifBlock read(DataStream stream, IntBuffer palette) {
        // The header holds the introducer, the label, the block size byte and the twelve field
        // bytes, so offsets 0 through 14 are used below.
        byte[] bytes = GifUtils.readBytes(stream, Converter2.toInt32(Byte.valueOf(PlainText.HEADER_SIZE), 6));
        if (Converter2.toInt32(Byte.valueOf(bytes[0]), 6) != Converter2.toInt32(Byte.valueOf((byte) 33), 6)) {
            throw new DecodingException(StringResources.getString(""));
        }

        if (Converter2.toInt32(Byte.valueOf(bytes[1]), 6) != Converter2.toInt32(Byte.valueOf((byte) 1), 6)) {
            throw new DecodingException(StringResources.getString(""));
        }

        // A block size of 12 covers exactly the field bytes at offsets 3 through 14; any other
        // value is rejected.
        if (Converter2.toInt32(Byte.valueOf(bytes[2]), 6) != Converter2.toInt32(Byte.valueOf((byte) 12), 6)) {
            throw new DecodingException(StringResources.getString(""));
        }

        // Each grid and cell value is a two-byte unsigned field, so four fields fill offsets 3
        // through 10.
        int gridLeft = BitConverter.readUInt16(bytes, 3);
        int gridTop = BitConverter.readUInt16(bytes, 5);
        int cellWidth = BitConverter.readUInt16(bytes, 7);
        int cellHeight = BitConverter.readUInt16(bytes, 9);
        // The remaining four fields are single raw bytes at offsets 11 through 14.
        byte foreground = bytes[11];
        byte background = bytes[12];
        byte alpha = bytes[13];
        byte formatFlag = bytes[14];

        // The text content follows the fixed header as data sub-blocks, which are gathered into
        // one array.
        byte[] contentBlocks = GifUtils.readSubBlockData(stream);

        return new PlainText(
            gridLeft,
            gridTop,
            cellWidth,
            cellHeight,
            foreground,
            background,
            alpha,
            formatFlag,
            contentBlocks);
    }
}
