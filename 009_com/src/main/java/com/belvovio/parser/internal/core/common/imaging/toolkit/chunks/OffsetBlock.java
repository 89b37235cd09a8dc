/*
 * Handles an NAVM chunk by storing the position where its body starts in offset5 and moving the
 * reader past size bytes, so the body is not read during parsing; the class also declares itself a
 * BookmarkProvider.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;
import com.belvovio.parser.internal.core.common.providers.BookmarkProvider;

public class OffsetBlock extends Chunk implements BookmarkProvider {
    private long offset5;

    public OffsetBlock(StreamReader reader, Chunk parent, DjvuImage context) {
        super(reader, parent, context);
    }

    @Override
    public int getType() {
        return ChunkType.NAVM;
    }

    @Override
    protected void parse(StreamReader reader) {
        offset5 = reader.getPosition();
        reader.setPosition(reader.getPosition() + getSize());
    }
}
