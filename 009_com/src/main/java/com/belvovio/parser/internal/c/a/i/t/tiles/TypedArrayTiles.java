/*
 * Wraps each segment as a tile with an empty rectangle, copying partial segments into a private
 * array when the source requires copies. consume() then writes that copy back into the segment's
 * range unless writeBack is set.
 */
package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.segments.Segment;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.buffer.ArrayBlock;

public class TypedArrayTiles<T> extends TileReader<T> {
    private final Class<T> elementType;

    /**
     * Copy for the latest tile; a second toTile() before consume() replaces it.
     */
    private Object buffer;

    public TypedArrayTiles(Class<T> elementType, ArrayBase array, GenericScanIterator<T> source) {
        super(array, source);
        this.elementType = elementType;
    }

    @Override
    protected ArrayBlock<T> toTile(Segment segment) {
        // Whole segments, or sources not requiring copies, are viewed in place with no allocation.
        if (source.needsCopy && !segment.isWhole()) {
            buffer = TypeHelper.createArray(elementType, new int[]{(int) segment.length});
            NetArray.copyObjectRange(segment.getArray(), (int) segment.offset, buffer, 0, (int) segment.length);

            return new ArrayBlock<T>(buffer, Rectangle2.createEmpty());
        } else {
            buffer = null;
            return new ArrayBlock<T>(segment.getArray(), segment.offset, segment.length, Rectangle2.createEmpty());
        }
    }

    @Override
    protected void consume(Segment origin) {
        // Null means the tile viewed the segment directly, so there is nothing to copy back;
        // afterwards it is cleared for the next tile.
        if (buffer != null) {
            if (!source.writeBack) {
                NetArray.copyObjectRange(buffer, 0, origin.getArray(), (int) origin.offset, (int) origin.length);
            }

            buffer = null;
        }
    }
}
