/*
 * Picks the reader for the chunk at the current stream position. It tries the acTL, fcTL and fdAT
 * readers in that order and returns the first whose type code matches, or null if none does.
 * Probing goes through a temporary wrapper around the base stream, which is reset before each try
 * and closed at the end.
 */
package com.belvovio.parser.internal.c.a.i.t.apng;

import com.belvovio.parser.internal.core.engine.imaging.impl.io.UnderlyingStream;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.imaging.runtime.collections.Generic.ItemList;

import java.util.Iterator;

/**
 * APNG chunk reader registry.
 */
public final class ChunkReaderRegistry
{
    private static final ItemList<ChunkReader> readers;
    
    static
    {
        // The list is built once when the class loads and is shared by every call. Its order
        // decides which reader is tried first.
        readers = new ItemList<ChunkReader>();
        readers.addItem(new AnimationControlChunkReader());
        readers.addItem(new FrameControlChunkReader());
        readers.addItem(new FrameDataChunkReader());
    }
    
    /**
     * Finds the reader for the specified input stream.
     */
    public static ChunkReader findReader(UnderlyingStream stream)
    {
        stream = new UnderlyingStream(stream.getBaseStream(), false);
        try
        {
            ChunkReader match = null;
            {
                Iterator<ChunkReader> iterator$ = readers.getEnumerator();
                try
                {
                    while (iterator$.hasNext())
                    {
                        ChunkReader reader = iterator$.next();
                        
                        // matchesType advances past the type field, so each reader must start
                        // again from the same reset position.
                        stream.resetPosition();
                        if (reader.matchesType(stream))
                        {
                            match = reader;
                            break;
                        }
                    }
                }
                finally
                {
                    if (TypeHelper.isInstance(iterator$, Disposable.class))
                    {
                        ((Disposable) iterator$).dispose();
                    }
                }
            }
            
            stream.resetPosition();
            return match;
        }
        finally
        {
            stream.close();
        }
    }
}
