package com.belvovio.parser.internal.core.common.offsetchunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.Chunk;

/**
 * Superclass for DjVu chunks that remember the offset of their data.
 */
public abstract class DjvuOffsetChunk extends Chunk {

    private long offset4 = 0;

    /**
     * @param reader Specifies the reader.
     * @param parent Specifies the parent chunk header.
     * @param image Specifies the document.
     */
    public DjvuOffsetChunk(StreamReader reader, Chunk parent, DjvuImage image) {
        super(reader, parent, image);
    }

    public DjvuOffsetChunk() {
    }    

    // Remembers where the chunk data starts and skips over it.
    @Override
    protected void parse(StreamReader reader) {
        // Capture the start offset before moving the reader, because afterwards the position
        // points past this chunk.
        offset4 = reader.getPosition3();
        // Advance by getSize() so the caller's reader lands just after this chunk's data instead
        // of reading it now.
        reader.setPosition3(reader.getPosition3() + getSize());
    }

}
