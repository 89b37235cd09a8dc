/*
 * Acts as a pixel sink that opens one TIFF directory at the stream's current position. The
 * constructor writes the entry count and computes where the directory's values and the strip data
 * go. Every pixel block received is handed to a codec that feeds a strip writer.
 * TiffFrame.writeFrame then reads the strip layout, the value offset and the entry position back
 * from it.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;

class TiffIfdWriter implements PixelSink {
    private final TiffStripWriter ifdWriter;
    private final RowConverter pixelWriter;
    private int ifdOffset;
    private final long valueOffset;

    public TiffIfdWriter(com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection options, BinaryStream destStream, int sourceWidth, int sourceHeight, boolean hasGps, boolean hasExif) {
        long rowsPerStrip = options.getRowsPerStrip();
        pixelWriter = TiffCodecFactory.createCodec(options, sourceWidth, sourceHeight);
        ifdOffset = (int)destStream.getPosition();

        int tagsCount = options.getValidTagCount() + (hasGps ? 1 : 0) + (hasExif ? 1 : 0);
        // Three entries are always reserved on top of the counted tags, plus 2 bytes of count;
        // e.g. ifdOffset 8 with 10 tags gives 2 + 8 + 13 × 12 = 166.
        valueOffset = 2 + ((ifdOffset + (tagsCount + 3) * 12) & 0xFFFFFFFFL);
        // Strip data starts 4 bytes after the entries, past the next-directory offset, e.g. 170 in
        // the example above.
        long dataOffset = 4 + (valueOffset & 0xFFFFFFFFL);

        // Need to Write StripByteCounts, StripOffsets, RowsPerStrip. increase tag count if they don't exist
        int additionalTags = 0;
        if (!options.containsTag(273)) {
            additionalTags++;
        }

        if (!options.containsTag(279)) {
            additionalTags++;
        }

        if (!options.containsTag(278)) {
            additionalTags++;
        }

        tagsCount += additionalTags;

        destStream.seek(ifdOffset, 0);
        // The written count adds only those of the three strip tags that options does not yet
        // contain.
        destStream.writeUnsignedShort(tagsCount);
        ifdOffset += 2; // unsigned short

        // planar configuration 2 stores each component in its own plane
        ifdWriter = new TiffStripWriter(destStream, dataOffset, pixelWriter.getStripCount(), rowsPerStrip, pixelWriter.getPlanarConfiguration().getValue() == 2);
    }


    public TiffStripWriter getIfdWriter() {
        return this.ifdWriter;
    }

    public long getValueOffset() {
        return valueOffset;
    }

    public int getIfdOffset() {
        return this.ifdOffset;
    }

    @Override
    public void writeTo(Rectangle2 innerRect, int[] pixels, Point2 srcOffset, Point2 destOffset) {
        {
            try {
                // The codec gets the pixels and a copy of the rectangle; an out-of-memory error
                // comes out as OutOfMemoryException with the error as cause.
                pixelWriter.decodePixels(pixels, innerRect.copy(), ifdWriter);
            } catch (java.lang.OutOfMemoryError error) {
                throw new OutOfMemoryException("Fatal error", error);
            }

        }
    }
}
