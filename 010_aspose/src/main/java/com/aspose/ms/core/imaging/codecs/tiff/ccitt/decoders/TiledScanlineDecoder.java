/*
 * Strip converter whose decodeStrip builds a TiledDecodeTask over a copy of the region and runs it
 * through PixelRegionRunner. The task reads filter and scanHeight directly from this object, and
 * also calls the inherited options, width, row count, effective length and createConverter. The
 * remaining properties are plain values set by callers.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.PixelRegionRunner;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.StripConverter;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;

public class TiledScanlineDecoder extends StripConverter {
    /**
     * Gives the fill value and the mode; a non-zero mode lets failed strips be filled instead of
     * throwing.
     */
    final FontDescriptor filter;
    private int scanWidth;
    /**
     * Package-visible so the task can pass it to each LzwDecoder2 it creates at a segment start.
     */
    int scanHeight;
    private boolean planar;
    private int firstRow;
    private int pixelCount;
    private int compression;

    public TiledScanlineDecoder(TiffTagCollection tags, int width, int height, FontDescriptor filter) {
        super(tags, width, height);
        this.filter = filter;
    }

    public int getScanWidth() {
        return this.scanWidth;
    }

    public void setScanWidth(int scanWidth) {
        this.scanWidth = scanWidth;
    }

    public int getScanHeight() {
        return this.scanHeight;
    }

    public void setScanHeight(int scanHeight) {
        this.scanHeight = scanHeight;
    }

    public boolean isPlanar() {
        return this.planar;
    }

    public void setPlanar(boolean planar) {
        this.planar = planar;
    }

    public int getFirstRow() {
        return this.firstRow;
    }

    public void setFirstRow(int firstRow) {
        this.firstRow = firstRow;
    }

    public int getPixelCount() {
        return this.pixelCount;
    }

    public void setPixelCount(int pixelCount) {
        this.pixelCount = pixelCount;
    }

    public int getCompression() {
        return this.compression;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }

    @Override
    public void decodeStrip(BinaryStream stream, Rectangle2 region, PixelSink sink) {
        // A new task is built on each call, so decoder and failure state stay within one
        // decodeStrip call.
        TiledDecodeTask task = new TiledDecodeTask(this, stream, sink, region.copy());
        PixelRegionRunner.runRegion(region.copy(), task);
    }
}
