/*
 * Represents an SJBZ chunk that is decoded on demand into a RegionSize. Parse records the body
 * offset and skips the body, and getTable decodes the stored range the first time it is asked.
 * Decoding can use a SymbolDictionary taken from a ResourceChunk that the parent container names
 * through its first StringBlock.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.codec.arithmetic.RegionSize;
import com.belvovio.parser.internal.codec.arithmetic.SymbolDictionary;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class IndexBlock extends Chunk {
    private long offset6;
    private RegionSize table;

    public IndexBlock(StreamReader reader, Chunk parent, DjvuImage context) {
        super(reader, parent, context);
    }

    @Override
    public int getType() {
        return ChunkType.SJBZ;
    }

    public RegionSize getTable() {
        // A failed load returns null, which is not cached, so every later call retries the whole
        // decode.
        if (table == null) {
            table = loadTable();
        }
        return table;
    }

    public final void setTable(RegionSize value) {
        // Comparing through getTable forces a decode before the new value is stored.
        if (!(getTable() == value)) {
            table = value;
        }
    }

    @Override
    protected void parse(StreamReader reader) {
        offset6 = reader.getPosition();
        reader.setPosition(reader.getPosition() + getSize());
    }

    private RegionSize loadTable() {
        if (getStream() == null) {
            return null;
        }
        try {
            StreamReader sourceReader = getStream().readSubStreamAt(offset6, getSize());
            try {
                RegionSize mask = new RegionSize();
                SymbolDictionary resource = null;
                // the first text block of the parent names the chunk holding the shared resource
                if (TypeHelper.isInstanceOf(getParent(), ContainerBlock.class)) {
                    StringBlock[] textBlocks = ((ContainerBlock) (getParent())).getTextBlocks();
                    if (textBlocks != null && textBlocks.length > 0) {
                        StringBlock strBlock = textBlocks[0];
                        ResourceChunk rchunk = getContext().findItem(ResourceChunk.class, strBlock.getText());
                        if (rchunk != null) {
                            resource = rchunk.getResource();
                        }
                    }
                }
                mask.decode(sourceReader, resource);
                return mask;
            } finally {
                sourceReader.close();
            }
        } catch (RuntimeException e) {
            return null;
        }
    }
}
