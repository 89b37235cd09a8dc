/*
 * Keeps an ordered list of chunk records and writes them as one block: an int holding the summed
 * lengths of all chunks, followed by each chunk's own output in list order. The total comes from
 * each record's getTotalLength, so the prefix matches what the chunks then write only if those
 * lengths agree with writeTo. During writeItems every chunk is put in state 1, and all are reset
 * to 0 afterwards.
 */
package com.belvovio.parser.internal.psd.layers;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.shared.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.layout.ChunkRecord;
import com.belvovio.parser.internal.core.shared.imaging.formats.Exceptions.ArgumentNullException2;

import java.util.Iterator;

public class ChunkCollection
{
    private final ItemList<ChunkRecord> items = new ItemList<ChunkRecord>();

    public int getTotalSize()
    {
        // The total is computed from a fresh array copy of the list, so it reflects the current
        // contents each time it is called.
        return sumSizes(items.toArray(new ChunkRecord[0]));
    }

    public ChunkRecord[] getItems()
    {
        return items.toArray(new ChunkRecord[0]);
    }

    public void setItems(ChunkRecord[] value)
    {
        // Replacing the items always clears first, so a null argument leaves the collection empty
        // rather than unchanged.
        items.clear();
        if (value != null)
            items.addCollection(NetArray.asGenericList(value));
    }

    public static int sumSizes(ChunkRecord[] chunks)
    {
        // A null array sums to 0; for chunks of lengths 12 and 20 the result is 32.
        int result = 0;
        if (chunks != null)
        {
            for (ChunkRecord chunk : chunks)
                result += chunk.getTotalLength();
        }

        return result;
    }

    // Chunks are switched to state 1 while being written and reset to state 0 afterwards.
    public void writeItems(OffsetStream stream, int skipLevel)
    {
        if (stream == null)
            throw new ArgumentNullException2("stream");

        // Every chunk is switched to state 1 before getTotalSize runs, so the size prefix and the
        // writes both see the same state.
        try
        {
            Iterator iterator = items.getIterator();
            while (iterator.hasNext())
                ((ChunkRecord) iterator.next()).setState(1);

            stream.write(ByteConverter.intToBytes(this.getTotalSize()));
            Iterator writeIterator = items.getIterator();
            while (writeIterator.hasNext())
                ((ChunkRecord) writeIterator.next()).writeTo(stream);
        }
        finally
        {
            // Runs in finally, so chunks return to state 0 even when a write throws.
            Iterator iterator = items.getIterator();
            while (iterator.hasNext())
                ((ChunkRecord) iterator.next()).setState(0);
        }
    }

}
