/*
 * Decodes LZW-compressed TIFF strips by passing each requested rectangle to an LzwStripTask run
 * through Pen2.execute. Tile size, predictor flag, row offset and bits per sample are held for
 * callers. The task reads the strip layout, size, sampleCount and predictor when it is built.
 */
package com.aspose.ms.imaging.codec.strip;

import com.aspose.ms.drawing.core.LoadOptions;
import com.aspose.ms.drawing.core.Pen2;
import com.aspose.ms.drawing.core.PixelSink;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.imaging.tiff.StripDecoder;
import com.aspose.ms.drawing.core.imaging.tiff.image.TiffImage;
import com.aspose.ms.drawing.core.io.BaseStream;

public class LzwStripDecoder extends StripDecoder {
    /**
     * Static, so one limit covers every decoder; when positive, LzwStripTask refuses a rectangle
     * with more pixels than this.
     */
    static int maxSize;
    /**
     * Load options that give the task its fill value and skip-corrupt setting; when null, corrupt
     * strip data throws.
     */
    final LoadOptions predictor;
    private int tileHeight;
    /**
     * Package-visible so the task can pass it to each ScanContext it makes.
     */
    int sampleCount;
    private boolean predicted;
    private int rowOffset;
    private int bitsPerSample;
    private int tileWidth;

    public LzwStripDecoder(BaseStream stream, int width, int height, LoadOptions predictor) {
        super(stream, width, height);
        this.predictor = predictor;
    }

    public static int getMaxSize() {
        return maxSize;
    }

    public static void setMaxSize(int value) {
        maxSize = value;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public void setTileHeight(int value) {
        tileHeight = value;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(int value) {
        sampleCount = value;
    }

    public boolean getPredicted() {
        return predicted;
    }

    public void setPredicted(boolean value) {
        predicted = value;
    }

    public int getRowOffset() {
        return rowOffset;
    }

    public void setRowOffset(int value) {
        rowOffset = value;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    public void setBitsPerSample(int value) {
        bitsPerSample = value;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public void setTileWidth(int value) {
        tileWidth = value;
    }

    @Override
    public void decode(TiffImage image, Rectangle2 bounds, PixelSink output) {
        LzwStripTask task = new LzwStripTask(this, image, output, bounds.copy());
        Pen2.execute(bounds.copy(), task);
    }
}
