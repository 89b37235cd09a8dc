package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Rectangle2;

/**
 * Renders visual content of image directly to specified sinks.
 */
public final class DirectRenderStep extends SourceHolder {

    /**
     * Instantiates a new rendering step as a source holder with the given source and context.
     *
     * @param context The underlying image.
     * @param source The source of data to be rendered.
     */
    public DirectRenderStep(RasterImage context, ArrayProcessor source) {
        super(context, source);
    }

    /**
     * Unlike the base class, this never disposes the sink; the caller keeps ownership of it.
     */
    @Override
    void renderWithSink(Rectangle2 area, RowCallback sink) {
        RowWriter drawingLayer = new RowWriter(source, sink);
        TileSplitter.processTiled(area.copy(), drawingLayer);
    }

    /**
     * Leaves the byte sink undisposed as well, unlike the base class.
     */
    @Override
    void renderWithByteSink(Rectangle2 area, RawDataSettings options, RecordCallback sink) {
        TileProcessor executor = new TileProcessor(source, sink, options);
        TileSplitter.processTiled(area.copy(), executor);
    }
}
