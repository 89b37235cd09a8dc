package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.IDisposable;

/**
 * Holds an ArrayProcessor as the source for the rendering and processing sequence.
 */
public class SourceHolder {

    /**
     * The source of data to render and work upon.
     */
    protected final ArrayProcessor source;

    /**
     * The underlying {@link com.aspose.email.internal.imagedata.RasterImage} to act upon.
     */
    protected final RasterImage context;

    /**
     * Instantiates a new source holder with a given source and target context.
     *
     * @param context The underlying {@link com.aspose.email.internal.imagedata.RasterImage} to act upon.
     * @param source The source of data to render and work upon.
     */
    public SourceHolder(RasterImage context, ArrayProcessor source) {
        this.context = context;
        this.source = source;
    }

    /**
     * Determines whether the source of data to the rendering and processing of the image has finished.
     *
     * @return True if data source is finished.
     * <p>
     * False if data is still being read and processed.
     */
    public final boolean isDone() {
        // Completion is read straight from the source.
        return source.isReady();
    }

    /**
     * Gets the source of data to render and process.
     *
     * @return The source of data to render and process.
     */
    public final ArrayProcessor getSource() {
        return source;
    }

    /**
     * Takes ownership of the sink. It is disposed if it is IDisposable, even when rendering
     * throws, so callers must not reuse it.
     */
    void renderWithSink(Rectangle2 area, RowCallback sink) {
        RowCallback disposableSink = sink;

        try {
            RowWriter drawingLayer = new RowWriter(source, disposableSink);
            // A copy of the area is passed, so the caller's rectangle is not handed on.
            TileSplitter.processTiled(area.copy(), drawingLayer);
        } finally {
            if (TypeCaster.isInstance(disposableSink, IDisposable.class)) {
                ((IDisposable) disposableSink).dispose();
            }
        }
    }

    /**
     * Follows the same ownership rule as renderWithSink: a disposable sink is disposed on every
     * exit.
     */
    void renderWithByteSink(Rectangle2 area, RawDataSettings options, RecordCallback sink) {
        RecordCallback disposableSink = sink;

        try {
            TileProcessor executor = new TileProcessor(source, disposableSink, options);
            TileSplitter.processTiled(area.copy(), executor);
        } finally {
            if (TypeCaster.isInstance(disposableSink, IDisposable.class)) {
                ((IDisposable) disposableSink).dispose();
            }
        }
    }
}
