package com.belvovio.parser.internal.core.common.flaggedchunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.Chunk;

/**
 * Superclass for DjVu chunks that carry a flag.
 */
public abstract class DjvuFlaggedChunk extends Chunk {

    private boolean flagged = false;
    private long offset3;

    /**
     * @param reader Specifies the reader.
     * @param parent Specifies the parent chunk header.
     * @param image Specifies the document.
     */
    public DjvuFlaggedChunk(StreamReader reader, Chunk parent, DjvuImage image) {
        super(reader, parent, image);
    }

    // Remembers where the chunk data starts and skips over it.
    @Override
    protected void parse(StreamReader reader) {
        // Record the offset first, because after setPosition3 the reader points at the following
        // chunk.
        offset3 = reader.getPosition3();
        // Skips the data so that the next chunk header is read next.
        reader.setPosition3(reader.getPosition3() + getSize());
    }

}
