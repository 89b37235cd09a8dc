/*
 * Decodes rectangles of a JPEG-compressed TIFF page into a pixel sink. The JPEG holder is loaded
 * on the first accept, reused for later rectangles and released on disposal.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffjpeg;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffJpegPage;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;

public class JpegTileRenderer extends TileBase {
    private final PixelSink pixels;
    private JpegImageHolder holder;

    public JpegTileRenderer(TiffDataReader streamSource, PixelSink pixels, long offset, TiffJpegPage tiffInfo) {
        super(streamSource, offset, tiffInfo);
        this.pixels = pixels;
    }

    @Override
    public void accept(Rectangle2 rectangle) {
        if (this.holder == null) {
            // Loading happens once per renderer. If it throws, holder stays null and the next
            // accept tries again.
            this.holder = JpegImageHolder.load(this.tiffInfo, this.streamSource, this.offset);
        }

        // The decoded int pixels are written to the sink over the span from the rectangle's
        // top-left (x, y) to (right, bottom). Each callee gets its own copy of the rectangle.
        int[] pixels = this.holder.getJpegImage().decodeRegion(rectangle.copy());
        this.pixels.writeRegion(rectangle.copy(), pixels, new Point2(rectangle.getX(), rectangle.getY()), new Point2(rectangle.getRight(), rectangle.getBottom()));
    }

    @Override
    public long getTotal() {
        // TileBase multiplies this by width, so measureOffset of a 10-pixel-wide rectangle is 40.
        return 4;
    }

    @Override
    protected void onDisposed() {
        if (this.holder != null) {
            this.holder.dispose();
            this.holder = null;
        }

        super.onDisposed();
    }
}
