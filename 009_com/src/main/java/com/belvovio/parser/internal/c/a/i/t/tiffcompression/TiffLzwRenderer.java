/*
 * Decodes LZW-compressed rows: prepare builds and initializes an LzwDecoder over the bit reader,
 * and decode passes each raster fill to it. setStripRows has to come before prepare, because the
 * row count reaches the decoder only when it is created.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffcompression;

import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.c.a.i.t.bitstreams.BitReader;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.c.a.i.t.decoders.LzwDecoder;
import com.belvovio.parser.internal.imaging.pixels.StrokeStyle;

/**
 * LZW reader.
 */
public class TiffLzwRenderer extends BaseRenderer {

    private int stripRows;
    private LzwDecoder decoder;

    public TiffLzwRenderer(TiffOptions options, int rowOffset, int columnOffset, RenderState renderState) {
        super(options, rowOffset, columnOffset, renderState);
    }

    public final void setStripRows(int rows) {
        stripRows = rows;
    }

    @Override
    public void prepare(BitReader reader) {
        decoder = new LzwDecoder(reader, stripRows);
        decoder.initialize();
    }

    @Override
    public StrokeStyle decode(ByteBuffer2 raster, int maxRows) {
        return decoder.decode(raster, maxRows);
    }

}
