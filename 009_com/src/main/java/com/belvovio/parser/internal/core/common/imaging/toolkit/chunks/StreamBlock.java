/*
 * Handles a TH44 chunk. Parse stores the body start in offset7 and skips size bytes, and disposal
 * releases any DjvuRaster held in stream2 before the superclass cleanup runs.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuRaster;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class StreamBlock extends Chunk {
    private long offset7;
    private DjvuRaster stream2;

    public StreamBlock() {
    }

    public StreamBlock(StreamReader reader, Chunk parent, DjvuImage context) {
        super(reader, parent, context);
    }

    @Override
    public int getType() {
        return ChunkType.TH44;
    }

    @Override
    protected void onDisposed() {
        if (stream2 != null) {
            stream2.dispose();
            stream2 = null;
        }
        super.onDisposed();
    }

    @Override
    protected void parse(StreamReader reader) {
        offset7 = reader.getPosition();
        reader.setPosition(reader.getPosition() + getSize());
    }
}
