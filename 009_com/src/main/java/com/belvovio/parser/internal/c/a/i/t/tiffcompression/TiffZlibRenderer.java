/*
 * Decodes Zlib-compressed rows: prepare builds a ZlibDecoder over the bit reader with the
 * bit-reversal flag given at construction. Each decode call then fills the destination from offset
 * 0 up to the given limit.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffcompression;

import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.c.a.i.t.bitstreams.BitReader;
import com.belvovio.parser.internal.buffer.ByteBuffer2;
import com.belvovio.parser.internal.core.shared.imaging.system.compression.ZlibDecoder;
import com.belvovio.parser.internal.imaging.pixels.StrokeStyle;

/**
 * Decodes rows with a {@link ZlibDecoder}.
 */
public class TiffZlibRenderer extends BaseRenderer {

    private final boolean reverseBits;
    private final RenderState renderState;
    private ZlibDecoder decoder;

    public TiffZlibRenderer(TiffOptions options, int rowOffset, int columnOffset, RenderState renderState, boolean reverseBits) {
        super(options, rowOffset, columnOffset, renderState);
        this.reverseBits = reverseBits;
        this.renderState = renderState;
    }

    @Override
    public void prepare(BitReader reader) {
        decoder = new ZlibDecoder(reader, reverseBits);
    }

    @Override
    public StrokeStyle decode(ByteBuffer2 destination, int limit) {
        boolean scalar = false;
        if (renderState != null) {
            // The scalar flag is true only when a render state exists and its scale is exactly 0;
            // with no render state it stays false.
            scalar = renderState.getScale() == 0;
        }
        return decoder.decode(destination, 0, limit, scalar);
    }

}
