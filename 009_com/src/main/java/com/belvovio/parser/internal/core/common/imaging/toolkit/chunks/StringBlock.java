/*
 * Holds an INCL chunk whose entire body is read as one string; ContainerBlock.getTextBlocks
 * gathers these, and IndexBlock uses the first one's text as the name for looking up a
 * ResourceChunk.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class StringBlock extends Chunk {
    private String text;

    public StringBlock(StreamReader reader, Chunk parent, com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage context) {
        super(reader, parent, context);
    }

    StringBlock() {
    }

    @Override
    public int getType() {
        return ChunkType.INCL;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void parse(StreamReader reader) {
        text = reader.readString(getSize());
    }
}
