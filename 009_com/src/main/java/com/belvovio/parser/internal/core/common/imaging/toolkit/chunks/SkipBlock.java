/*
 * Handles an FGJP chunk by advancing the reader past its body without reading it or recording
 * where it was, so nothing of the body can be recovered from this object later.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class SkipBlock extends Chunk {
    public SkipBlock(StreamReader reader, Chunk parent, DjvuImage context) {
        super(reader, parent, context);
    }

    @Override
    public int getType() {
        return ChunkType.FGJP;
    }

    @Override
    protected void parse(StreamReader reader) {
        reader.setPosition(reader.getPosition() + getSize());
    }
}
