/*
 * A TileDecoder whose writeTile sends each tile's bounds, together with the quantization and
 * Huffman settings stored at construction, to the image sink's writeImageRegion. The sink is the
 * one readIntTile builds for that tile.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffjpeg;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegImageSink;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffJpegPage;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;

public class MappedStripTile extends TileDecoder {
    private final RawDataSettings quantTable;
    private final ByteRowCallback huffTable;

    public MappedStripTile(TiffDataReader streamSource, long offset, TiffJpegPage tiffInfo, RawDataSettings quantTable, ByteRowCallback huffTable) {
        super(streamSource, offset, tiffInfo);
        this.quantTable = quantTable;
        this.huffTable = huffTable;
    }

    @Override
    protected void writeTile(JpegImageSink writer, Rectangle2 bounds) {
        // The bounds arrive already copied by readIntTile and are passed on as is.
        writer.writeImageRegion(bounds, this.quantTable, this.huffTable);
    }
}
