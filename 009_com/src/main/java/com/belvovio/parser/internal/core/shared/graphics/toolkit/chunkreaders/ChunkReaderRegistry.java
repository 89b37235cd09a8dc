/*
 * Keeps one shared instance of each of the fifteen chunk readers and picks the one whose type code
 * matches the chunk at the stream's position. find probes through a separate UnderlyingStream over
 * the same base stream. It rewinds that stream before each reader's matches call, because matches
 * moves eight bytes.
 */
package com.belvovio.parser.internal.core.shared.graphics.toolkit.chunkreaders;

import com.belvovio.parser.internal.core.shared.graphics.toolkit.streams.UnderlyingStream;
import com.belvovio.parser.internal.core.shared.graphics.runtime.collections.Generic.ItemList;

public final class ChunkReaderRegistry
{
    /**
     * Filled once by the static initializer; the capacity equals the fifteen readers added.
     */
    private final static ItemList<ChunkReader> readers = new ItemList<ChunkReader>(15);
    static
    {
        readers.addItem(new BackgroundChunkReader());
        readers.addItem(new EmptyChunkReader());
        readers.addItem(new DataChunkReader());
        readers.addItem(new EndChunkReader());
        readers.addItem(new GammaChunkReader());
        readers.addItem(new HeaderChunkReader());
        readers.addItem(new ChromaticityChunkReader());
        readers.addItem(new HistogramChunkReader());
        readers.addItem(new PaletteChunkReader());
        readers.addItem(new PhysicalDimensionsChunkReader());
        readers.addItem(new NullChunkReader());
        readers.addItem(new TextChunkReader());
        readers.addItem(new TimeChunkReader());
        readers.addItem(new RawChunkReader());
        readers.addItem(new XmpChunkReader());
    }

    public static ChunkReader find(UnderlyingStream stream)
    {
        ChunkReader result = null;
        UnderlyingStream temp = new UnderlyingStream(stream.getBaseStream());

        try
        {
            // The fifteen type codes are all distinct, so at most one reader matches and
            // registration order does not change the result; null comes back when none matches.
            for (int i = 0, count = readers.size(); i < count; i++)
            {
                temp.rewind();
                ChunkReader reader = readers.get_Item(i);

                if (reader.matches(temp))
                {
                    result = reader;
                    break;
                }
            }

            temp.rewind();
        }
        finally
        {
            temp.close();
        }

        return result;
    }
}
