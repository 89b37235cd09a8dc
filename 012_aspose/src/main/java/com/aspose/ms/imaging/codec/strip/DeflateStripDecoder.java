/*
 * Decodes deflate-compressed TIFF strips by handing each requested rectangle to a DeflateStripTask
 * run through Pen2.execute. Callers set tile size, predictor flag, sample count, row offset and
 * bits per sample through the accessors. The task reads strip layout, width, height, source and
 * reversed from this decoder when it is built, so those must be in place before decode is called.
 */
package com.aspose.ms.imaging.codec.strip;

import com.aspose.ms.drawing.core.LoadOptions;
import com.aspose.ms.drawing.core.Pen2;
import com.aspose.ms.drawing.core.PixelSink;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.imaging.tiff.StripDecoder;
import com.aspose.ms.drawing.core.imaging.tiff.image.TiffImage;
import com.aspose.ms.drawing.core.io.BaseStream;

public class DeflateStripDecoder extends StripDecoder {
    private int tileHeight;
    private int tileWidth;
    private boolean predicted;
    private int sampleCount;
    private int rowOffset;
    private int bitsPerSample;
    /**
     * Load options the task reads for its fill value and skip-corrupt setting; when null, corrupt
     * strip data ends in an exception.
     */
    final LoadOptions source;
    /**
     * Passed unchanged to every ZlibInflater the task creates.
     */
    final boolean reversed;

    public DeflateStripDecoder(BaseStream stream, int width, int height, LoadOptions source, boolean reversed) {
        super(stream, width, height);
        this.source = source;
        this.reversed = reversed;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public void setTileWidth(int value) {
        tileWidth = value;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public void setTileHeight(int value) {
        tileHeight = value;
    }

    public boolean getPredicted() {
        return predicted;
    }

    public void setPredicted(boolean value) {
        predicted = value;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public void setBitsPerSample(int value) {
        bitsPerSample = value;
    }

    public int getRowOffset() {
        return rowOffset;
    }

    public void setRowOffset(int value) {
        rowOffset = value;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(int value) {
        sampleCount = value;
    }

    @Override
    public void decode(TiffImage image, Rectangle2 bounds, PixelSink output) {
        // The task keeps its own copy of the bounds as the inflater's output rectangle, and
        // Pen2.execute gets a second copy.
        DeflateStripTask task = new DeflateStripTask(this, image, output, bounds.copy());
        Pen2.execute(bounds.copy(), task);
    }
}
