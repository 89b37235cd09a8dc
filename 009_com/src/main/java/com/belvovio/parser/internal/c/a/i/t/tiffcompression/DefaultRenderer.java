/*
 * Streams a rectangle of TIFF data through the writer family of processors and adds no state of
 * its own. Both processRows overloads choose a writer the same way. Raw mode is checked first,
 * then planar configuration 1 gives the indexed writer and any other value gives the chunked one.
 * The chosen writer is driven by PartialProcessing.processAll and disposed in a finally block.
 * Unlike BaseRenderer, every rectangle handed to a writer or to processAll is rect.copy() rather
 * than rect itself.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffcompression;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.codec.ByteWriterBase;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.codec.CcittReader;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiffwriter.Group;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.writers.ChunkedByteWriter;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.writers.ChunkedPixelWriter;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.writers.IndexedByteWriter;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.writers.IndexedPixelWriter;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.writers.RawByteWriter;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.writers.RawPixelWriter;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

public class DefaultRenderer extends Group {
    /**
     * Width and height go straight to Group as the tile size.
     */
    public DefaultRenderer(TiffOptions options, int width, int height, RenderState renderState) {
        super(options, width, height, renderState);
    }

    @Override
    public void processRows(TiffDataReader tiffDataReader, Rectangle2 rect, PixelSink writer) {
        CcittReader processor;
        int planarConfig = getOptions().getPlanarConfiguration();
        // The raw pixel writer gets no rectangle; the indexed and chunked writers each receive
        // their own copy.
        if (isRaw()) {
            processor = new RawPixelWriter(this, tiffDataReader, writer, getContext().getMemoryScope());
        } else if (planarConfig == 1) {
            processor = new IndexedPixelWriter(this, tiffDataReader, writer, rect.copy(), getContext().getMemoryScope());
        } else {
            processor = new ChunkedPixelWriter(this, tiffDataReader, writer, rect.copy(), getContext().getMemoryScope());
        }
        try {
            PartialProcessing.processAll(rect.copy(), processor, getRenderState());
        } finally {
            if (processor != null) {
                processor.dispose();
            }
        }
    }

    /**
     * In the byte-row path the processor is typed as ByteWriterBase, so each of the three byte
     * writers must be one; disposal again happens in finally.
     */
    @Override
    public void processRows(TiffDataReader tiffDataReader, Rectangle2 rect, RawDataSettings rawDataSettings, ByteRowCallback callback) {
        ByteWriterBase processor;
        if (isRaw()) {
            processor = new RawByteWriter(this, tiffDataReader, rawDataSettings, callback);
        } else if (getOptions().getPlanarConfiguration() == 1) {
            processor = new IndexedByteWriter(this, tiffDataReader, rawDataSettings, callback, rect.copy());
        } else {
            processor = new ChunkedByteWriter(this, tiffDataReader, rawDataSettings, callback, rect.copy());
        }
        try {
            PartialProcessing.processAll(rect.copy(), processor, getRenderState());
        } finally {
            if (processor != null) {
                processor.dispose();
            }
        }
    }
}
