/*
 * A FORM_THUM container whose parse is empty: it reads no children, so its children stay the empty
 * array that the ContainerBlock constructor supplies.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class EmptyContainerBlock extends ContainerBlock {
    public EmptyContainerBlock(StreamReader reader, Chunk parent, DjvuImage context) {
        super(reader, parent, context);
    }

    @Override
    public int getType() {
        return ChunkType.FORM_THUM;
    }

    @Override
    protected void parse(StreamReader reader) {
    }
}
