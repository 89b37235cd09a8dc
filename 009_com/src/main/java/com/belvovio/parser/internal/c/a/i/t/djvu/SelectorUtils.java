/*
 * Picks the first element of a chunk or chunk-header sequence, optionally filtered by a selector,
 * and falls back to a placeholder when there is none. The chunk variants copy the source into a
 * list first so they can test for emptiness before searching.
 */
package com.belvovio.parser.internal.c.a.i.t.djvu;

import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.Chunk;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.EmptyChunk;
import com.belvovio.parser.internal.c.a.i.t.delegates.Func1;
import com.belvovio.parser.internal.core.common.chunkheaders.DjvuChunkHeader;
import com.belvovio.parser.internal.core.common.imaging.toolkit.query.Enumerables;

public final class SelectorUtils {

    /**
     * Returns the first chunk (the first one accepted by the selector, if given),
     * an empty chunk for an empty source, or a new chunk built from the default
     * value when nothing was found.
     */
    public static Chunk selectOrDefault(final IEnumerable<Chunk> source, final int defValue, final Func1<Chunk, Boolean> selector) {
        final ItemList<Chunk> list = new ItemList<>(source);

        // An empty source returns an EmptyChunk, not a chunk built from defValue.
        if (list.size() == 0) {
            return new EmptyChunk(null, null, null);
        } else {
            Chunk chunk = selector != null ? Enumerables.create(Chunk.class, list).firstMatching(selector) : Enumerables.create(Chunk.class, list).first();

            if (chunk != null) {
                return chunk;
            }
            // Reached only for a non-empty source where nothing was returned: with a selector
            // whose predicate matched no chunk, this builds a chunk from defValue.
            return Chunk.createChunk(null, null, null, defValue);
        }
    }

    public static Chunk selectOrDefault(final IEnumerable<Chunk> source, final Integer defValue) {
        // Unboxing makes a null defValue throw NullPointerException before the source is examined.
        return selectOrDefault(source, defValue.intValue(), null);
    }

    public static DjvuChunkHeader selectFirstOrDefault(final IEnumerable<DjvuChunkHeader> source, final Func1<DjvuChunkHeader, Boolean> selector) {
        // There is no emptiness check here; an empty source and a failed match both end in a fresh
        // DjvuChunkHeader(0).
        DjvuChunkHeader chunk = selector != null ? Enumerables.create(DjvuChunkHeader.class, source).firstMatching(selector) : Enumerables.create(DjvuChunkHeader.class, source).first();

        if (chunk != null) {
            return chunk;
        }
        return new DjvuChunkHeader(0);
    }

    public static Chunk selectFirstMatch(final IEnumerable<Chunk> source, final int defValue, final Func1<Chunk, Boolean> selector) {
        final ItemList<Chunk> list = new ItemList<>(source);

        if (list.size() == 0) {
            return new EmptyChunk(null, null, null);
        } else {
            // Unlike selectOrDefault, the search result is returned as is, with no fallback chunk
            // after a failed match.
            return selector != null ? Enumerables.create(Chunk.class, list).firstMatching(selector) : Enumerables.create(Chunk.class, list).first();
        }
    }
}
