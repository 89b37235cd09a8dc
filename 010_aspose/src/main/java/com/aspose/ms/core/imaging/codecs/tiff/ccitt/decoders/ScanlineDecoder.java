/*
 * Strip converter whose decodeStrip builds a ScanlineDecodeTask over a copy of the region and runs
 * it through PixelRegionRunner. The task reads filter and cacheable directly from this object, and
 * also calls the inherited options, width, row count, effective length and createConverter. The
 * scan size, planar flag, first row, pixel count and compression are plain properties set by
 * callers.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.PixelRegionRunner;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.StripConverter;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;

public class ScanlineDecoder extends StripConverter {
    /**
     * Gives the fill value and the mode; a non-zero mode lets the task fill failed strips instead
     * of throwing.
     */
    final FontDescriptor filter;
    private int scanWidth;
    private int scanHeight;
    private boolean planar;
    private int firstRow;
    private int pixelCount;
    private int compression;
    /**
     * Passed to every ZlibInputDecoder the task creates.
     */
    final boolean cacheable;

    public ScanlineDecoder(TiffTagCollection tags, int width, int height, FontDescriptor filter, boolean cacheable) {
        super(tags, width, height);
        this.filter = filter;
        this.cacheable = cacheable;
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
        // A new task is built on each call, so accumulator and failure state never carry from one
        // decodeStrip call to the next.
        ScanlineDecodeTask task = new ScanlineDecodeTask(this, stream, sink, region.copy());
        PixelRegionRunner.runRegion(region.copy(), task);
    }
}
