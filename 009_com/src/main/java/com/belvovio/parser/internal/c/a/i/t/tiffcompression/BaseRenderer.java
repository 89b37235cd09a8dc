/*
 * Streams a rectangle of TIFF image data to a consumer, and leaves tile decoding to subclasses.
 * Each processRows overload picks one processor: raw mode is checked first, then planar
 * configuration 1 selects the indexed variant and any other value selects the chunked one.
 * PartialProcessing.processAll drives that processor over the rectangle under the current render
 * state. The processor is disposed afterwards whether or not processing succeeds. decodeBytes
 * routes a plain byte array into the same decode that subclasses implement.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffcompression;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.bits.BitReader;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.codec.CcittReader;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.StrokeStyle;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.processors.ChunkedByteProcessor;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.processors.ChunkedPixelProcessor;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.processors.IndexedByteProcessor;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.processors.IndexedPixelProcessor;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.processors.RawByteProcessor;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.processors.RawPixelProcessor;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.storage.ByteArrayStorage;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiffwriter.Group;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

/**
 * Base class for renderer implementations.
 * Provides tile-decoding and row-level processing capabilities.
 */
public abstract class BaseRenderer extends Group {
    /**
     * These settings are only written through the setters below, and within this class only
     * quality is read back, through getQuality.
     */
    private int columnOffset;
    private int quality;
    private int resolution;
    private int rowOffset;

    /**
     * All arguments pass straight to Group, and the four settings above start at zero.
     */
    protected BaseRenderer(TiffOptions options, int tileWidth, int tileHeight, RenderState renderState) {
        super(options, tileWidth, tileHeight, renderState);
    }

    public final void setResolution(int value) {
        this.resolution = value;
    }

    public final void setRowOffset(int value) {
        this.rowOffset = value;
    }

    public final void setColumnOffset(int value) {
        this.columnOffset = value;
    }

    public final int getQuality() {
        return this.quality;
    }

    public final void setQuality(int value) {
        this.quality = value;
    }

    /**
     * Pixel-sink path: the chosen processor receives this renderer, the reader, the sink, the
     * rectangle and the memory scope taken from the context.
     */
    @Override
    public void processRows(TiffDataReader tiffDataReader, Rectangle2 rect, PixelSink destination) {
        CcittReader writer;
        int planarConfig = getOptions().getPlanarConfiguration();
        MemoryScope scope = getContext().getMemoryScope();
        // Raw mode is tested before the planar configuration, so in raw mode that setting does not
        // affect which processor is chosen.
        if (isRaw()) {
            writer = new RawPixelProcessor(this, tiffDataReader, destination, rect, scope);
        } else if (planarConfig == 1) {
            writer = new IndexedPixelProcessor(this, tiffDataReader, destination, rect, scope);
        } else {
            writer = new ChunkedPixelProcessor(this, tiffDataReader, destination, rect, scope);
        }
        // dispose sits in finally so the processor is released even when processAll throws.
        try {
            PartialProcessing.processAll(rect, writer, getRenderState());
        } finally {
            writer.dispose();
        }
    }

    /**
     * Byte-row path: output goes to the callback, shaped by rawDataSettings; unlike the indexed
     * and chunked processors, the raw one is not given the rectangle.
     */
    @Override
    public void processRows(TiffDataReader tiffDataReader, Rectangle2 rect, RawDataSettings rawDataSettings, ByteRowCallback callback) {
        CcittReader writer;
        if (isRaw()) {
            writer = new RawByteProcessor(this, tiffDataReader, rawDataSettings, callback);
        } else if (getOptions().getPlanarConfiguration() == 1) {
            writer = new IndexedByteProcessor(this, tiffDataReader, rawDataSettings, callback, rect);
        } else {
            writer = new ChunkedByteProcessor(this, tiffDataReader, rawDataSettings, callback, rect);
        }
        try {
            PartialProcessing.processAll(rect, writer, getRenderState());
        } finally {
            writer.dispose();
        }
    }

    public abstract void prepare(BitReader bitReader);

    /**
     * Decodes the tile identified by tileIndex from the buffer and returns the result as a
     * StrokeStyle.
     */
    public abstract StrokeStyle decode(ByteBuffer2 buffer, int tileIndex);

    /**
     * Wraps the array in a ByteArrayStorage, so array input reaches the subclass's single decode
     * implementation.
     */
    public final StrokeStyle decodeBytes(byte[] buffer, int tileIndex) {
        return decode(new ByteArrayStorage(buffer), tileIndex);
    }
}
