/*
 * A TileDecoder that decodes each tile's JPEG data into the pixel sink given at construction.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffjpeg;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegImageSink;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffJpegPage;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;

public class RasterStripTile extends TileDecoder {
    private final PixelSink pixels;

    public RasterStripTile(TiffDataReader streamSource, PixelSink pixels, long offset, TiffJpegPage tiffInfo) {
        super(streamSource, offset, tiffInfo);
        this.pixels = pixels;
    }

    @Override
    protected void writeTile(JpegImageSink writer, Rectangle2 bounds) {
        // The bounds are copied once more before writeImage receives them.
        writer.writeImage(bounds.copy(), this.pixels);
    }
}
