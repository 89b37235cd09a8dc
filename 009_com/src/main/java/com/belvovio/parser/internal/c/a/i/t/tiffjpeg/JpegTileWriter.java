/*
 * Re-encodes rectangles of a JPEG-compressed TIFF page with the given quantization and Huffman
 * settings. The JPEG holder is loaded on the first accept and reused until disposal releases it.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffjpeg;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffJpegPage;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;

public class JpegTileWriter extends TileBase {
    private final RawDataSettings quantTable;
    private final ByteRowCallback huffTable;
    private JpegImageHolder holder;

    public JpegTileWriter(TiffDataReader streamSource, long offset, TiffJpegPage tiffInfo, RawDataSettings quantTable, ByteRowCallback huffTable) {
        super(streamSource, offset, tiffInfo);
        this.quantTable = quantTable;
        this.huffTable = huffTable;
    }

    @Override
    public void accept(Rectangle2 rectangle) {
        if (this.holder == null) {
            // Loading happens once per writer. If it throws, holder stays null and the next accept
            // tries again.
            this.holder = JpegImageHolder.load(this.tiffInfo, this.streamSource, this.offset);
        }

        // Each call passes a fresh copy of the rectangle together with the same quantization and
        // Huffman settings given at construction.
        this.holder.getJpegImage().writeRegion(rectangle.copy(), this.quantTable, this.huffTable);
    }

    @Override
    public long getTotal() {
        // TileBase uses this as the per-pixel factor in measureOffset and measureSpan.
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
