/*
 * An in-memory CompositeCoder that holds ARGB pixels from writeInts or raw bytes from setRawData,
 * plus a pixel filter. Each processWith or run call wraps the stored data in a new PixelBuffer.
 * processWith routes rows through an int or long pixel sink built over the context set by
 * withContext, tiled by TileSplitter. run passes the raw bytes straight through. The save members
 * throw NotImplementedException.
 */
package com.aspose.email.internal.pixels;

import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.codec.CompositeCoder;
import com.aspose.email.internal.codec.LongRowCallback;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.ImageStreamProcessor;
import com.aspose.email.internal.imagedata.IntPixelSink;
import com.aspose.email.internal.imagedata.LongPixelSink;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.RowWriter;
import com.aspose.email.internal.imagedata.TileSplitter;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

public class PixelImage extends ImageStreamProcessor implements CompositeCoder {
    private CoderState pixelFilter;
    private int[] argbPixels;
    private byte[] rawData = null;
    private RasterImage context;

    public PixelImage(CoderState pixelFilter) {
        // The filter goes through onStateChanged, the same path later state changes take.
        onStateChanged(pixelFilter);
    }

    public final CoderState getPixelFilter() {
        return pixelFilter;
    }

    @Override
    public final void onStateChanged(CoderState value) {
        pixelFilter = value;
    }

    @Override
    public final boolean isReady() {
        // Readiness depends only on raw data; ARGB pixels from writeInts do not count.
        return this.rawData != null;
    }

    @Override
    public boolean canSave() {
        throw new NotImplementedException();
    }

    @Override
    public final void run(Rectangle2 area, RawDataSettings settings, RecordCallback callback) {
        if (this.rawData == null) {
            // Thrown until setRawData has supplied bytes.
            throw new InvalidOperationException("Method saveRawData must be called before this method to initialize pixels");
        }

        new PixelBuffer(this.rawData, getPixelFilter()).writeRaw(area, settings, callback);
    }

    /**
     * Returns this so that creation and binding chain, as RawJpegImage does.
     */
    public final CompositeCoder withContext(RasterImage context) {
        this.context = context;
        return this;
    }

    @Override
    public final void processWith(Rectangle2 area, RowCallback callback) {
        if (this.argbPixels == null) {
            throw new InvalidOperationException("Method saveArgb32Pixels must be called before this method to initialize pixels");
        }

        PixelBuffer processor = new PixelBuffer(this.argbPixels, getPixelFilter());

        RowCallback writer;
        // A LongRowCallback gets a LongPixelSink; any other callback gets an IntPixelSink. Both
        // receive the context, which is null until withContext is called.
        LongRowCallback longCallback = TypeCaster.as(callback, LongRowCallback.class);
        if (longCallback == null) {
            writer = new IntPixelSink(this.context, callback);
        } else {
            writer = new LongPixelSink(this.context, longCallback);
        }

        // The finally block disposes a disposable sink even when tiling throws.
        try {
            RowWriter rowWriter = new RowWriter(processor.createSource(), writer);
            TileSplitter.processTiled(area.deepClone(), rowWriter);
        } finally {
            if (TypeCaster.is(writer, IDisposable.class)) {
                ((IDisposable) writer).dispose();
            }
        }
    }

    @Override
    public final void writeInts(Rectangle2 boundaries, int[] argbPixels) {
        // Keeps the array reference; the boundaries are ignored.
        this.argbPixels = argbPixels;
    }

    @Override
    public void doSave() {
        throw new NotImplementedException();
    }

    @Override
    protected void saveTo(Stream output) {
        throw new NotImplementedException();
    }

    public void setRawData(byte[] rawData){
        this.rawData = rawData;
    }
}
