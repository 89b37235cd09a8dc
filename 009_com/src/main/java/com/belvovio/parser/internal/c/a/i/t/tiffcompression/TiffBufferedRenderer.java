/*
 * Renders a region through loaders or decoders that all receive the byte buffer set through
 * setBuffer. Each writeTile overload picks a tile-based or strip-based implementation from
 * isTiled, hands it this page, the data reader and the buffer, and lets PartialProcessing drive it
 * over a copy of the requested region with the page's progress reporter. The buffer value current
 * when writeTile runs is the one the new loader or decoder receives.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffcompression;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.tiffregion.StripDecoder;
import com.belvovio.parser.internal.c.a.i.t.tiffregion.StripRegionLoader;
import com.belvovio.parser.internal.c.a.i.t.tiffregion.TileRegionDecoder;
import com.belvovio.parser.internal.c.a.i.t.tiffregion.TileRegionLoader;
import com.belvovio.parser.internal.c.a.i.t.tiffwriter.Group;

/**
 * Page handler that passes a shared byte buffer to its region loaders and decoders.
 */
public class TiffBufferedRenderer extends Group {

    private byte[] buffer;

    public TiffBufferedRenderer(TiffOptions options, int rowOffset, int columnOffset, RenderState renderState) {
        super(options, rowOffset, columnOffset, renderState);
    }

    public final byte[] getBuffer() {
        return buffer;
    }

    public final void setBuffer(byte[] value) {
        buffer = value;
    }

    @Override
    public void writeTile(TiffDataReader dataReader, Rectangle2 region, PixelSink sink) {
        RectangleConsumer destination;
        if (isTiled()) {
            // Tiled pages use TileRegionLoader and strip pages StripRegionLoader; both get the
            // same buffer reference.
            destination = new TileRegionLoader(this, dataReader, sink, buffer);
        } else {
            destination = new StripRegionLoader(this, dataReader, sink, buffer);
        }

        Object consumer = destination;
        // Only consumers that implement ContextAware receive the options; any others run without
        // them.
        if (TypeHelper.IsInstance(consumer, ContextAware.class)) {
            ((ContextAware) consumer).setContext(getContext().getOptions());
        }

        PartialProcessing.processAll(region.copy(), (RectangleConsumer) consumer, getProgress());
    }

    @Override
    public void writeTile(TiffDataReader dataReader, Rectangle2 region, RawDataSettings settings, 
                          ByteRowCallback callback) {
        RectangleConsumer processor;

        if (isTiled()) {
            // The raw-data decoders take the options through their constructors, so no
            // ContextAware check is needed here. The tile decoder also receives the page region
            // from getRegion.
            processor = new TileRegionDecoder(this, dataReader, buffer, getRegion(), settings, callback, getContext().getOptions());
        } else {
            processor = new StripDecoder(this, dataReader, buffer, settings, callback, getContext().getOptions());
        }

        PartialProcessing.processAll(region.copy(), processor, getProgress());
    }

}
