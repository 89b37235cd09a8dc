/*
 * Implements a raster image whose pixel writes go one of two ways. If the current processor
 * accepts int writes, pixels are written to it directly. Otherwise a new in-memory PixelImage is
 * built from the source data, filled with the pixels and installed as the current processor.
 * Subclasses supply processBlock, which runs right after that swap. Color-space changes are
 * forwarded to the current processor when it listens for state changes.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.CoderState;
import com.aspose.email.internal.codec.CompositeCoder;
import com.aspose.email.internal.codec.IntSink;
import com.aspose.email.internal.codec.StateListener;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.pixels.PixelImage;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.quantization2.Quantizer;
import com.aspose.email.system.IDisposable;

public abstract class ImageProcessorBase extends RasterImage {

    protected ImageProcessorBase() {
    }

    @Override
    public final boolean canSave() {
        // Saving is possible only when the current processor accepts int pixel writes; any other
        // processor makes storePixels take the in-memory copy path instead.
        return TypeCaster.isInstanceOf(getCurrentProcessor(), IntSink.class);
    }

    @Override
    public final void doSave() {
        // Disposal runs under syncLock, and exitOperation sits in the finally block, so the
        // operation is closed even when disposal throws.
        synchronized (syncLock) {
            try {
                disposeInternal(true);
                disposePipeline();
            } finally {
                exitOperation(true);
            }
        }
    }

    /**
     * Called by processRegionInternal once the new processor is installed, always with the full
     * image width and height rather than the written region's size.
     */
    protected abstract void processBlock(int width, int height);

    /**
     * Hook that runs after processBlock, and also runs when the processor passed in was null; it
     * does nothing by default.
     */
    protected void initialize() {
    }

    @Override
    public final void storePixels(Rectangle2 region, int[] pixels) {
        //If we can write directly, do so. The processor must support the IntSink
        if (!TypeCaster.isInstanceOf(getCurrentProcessor(), IntSink.class))
        {
            //If the whole image is written, quantize the pixels for the indexed format.
            if (Rectangle2.contains(region, getBoundingRectangle()) && isIndexedInHierarchy()) {
                int colorCount = 8;
                // This only happens when the written region covers the whole bounding rectangle of
                // an indexed image. The quantizer's result becomes the current processor before
                // writeRegionPixels runs.
                setProcessor(Quantizer.quantize(pixels, region.copy(), colorCount));
            }


            //Create a memory pixel sink that will write pixels to memory.

            writeRegionPixels(region.copy(), pixels);
        } else if (pixels != null) {
            ((IntSink) getCurrentProcessor()).writeInts(region.copy(), pixels);
        }
    }

    /**
     * Builds a memory image from the source data, writes the pixel array over the region, then
     * installs the image through processRegionInternal. Both branches perform the same single
     * writeInts call.
     */
    private void writeRegionPixels(Rectangle2 region, int[] pixels) {
        CompositeCoder nextProcessor = null;
        try {
            nextProcessor = new PixelImage(getSourceData());
            // The object returned by withContext replaces the reference, so all later writes and
            // the swap use the returned object.
            nextProcessor = ((PixelImage) nextProcessor).withContext(this);
            //Write the data, and replace the processor to memory.
            if (Rectangle2.contains(region, getBoundingRectangle())) {
                nextProcessor.writeInts(region.copy(), pixels);
            } else {
                writeRegionData(nextProcessor, region.copy(), pixels);
            }
            // The new processor stands in for the whole image, so processing uses the image size,
            // not the region size.
            processRegionInternal(nextProcessor, getWidth(), getHeight());
        }
        //If the processing causes an error,dispose of the storage-backed stuff.
        catch (RuntimeException ex) {
            // A partly built image is disposed if it is disposable. The original exception is then
            // rethrown unchanged.
            if (TypeCaster.isInstanceOf(nextProcessor, IDisposable.class)) {
                ((IDisposable) nextProcessor).dispose();
            }
            throw ex;
        }
    }

    /**
     * Writes the whole pixel array into the sink for the given region in one call.
     */
    private void writeRegionData(IntSink nextProcessor, Rectangle2 region, int[] pixels) {
        //Write the data, and replace the processor to memory.
        nextProcessor.writeInts(region.copy(), pixels);
    }

    @Override
    protected void onColorSpaceChanged(CoderState fromState, CoderState toState) {
        // Only the target state is passed on to a listening processor, and this happens before the
        // base class handles the change.
        StateListener listener = TypeCaster.as(getCurrentProcessor(), StateListener.class);
        if (listener != null) {
            listener.onStateChanged(toState);
        }
        super.onColorSpaceChanged(fromState, toState);
    }

    private void disposePipeline() {
    }

    private void processRegionInternal(ArrayProcessor nextProcessor, int regionWidth, int regionsHeight) {
        try {
            // The processor is replaced first so that processBlock works on the new one.
            // endProcessing in the finally block closes processing even if processBlock or
            // initialize throws.
            replaceProcessor(nextProcessor);

            // A null processor skips processBlock, but initialize still runs.
            if (nextProcessor != null) {
                processBlock(regionWidth, regionsHeight);
            }
            initialize();
        }
        finally {
            endProcessing(true);
        }
    }
}
