/*
 * Iterates a range of typed storage as ArrayBlock chunks, describing the range by its bounds,
 * start offset, length and copy flags. The constructor picks a tiling strategy from the kind of
 * storage, and each hasNext call hands off to that strategy's hasMore, which publishes the next
 * block through setCurrent. next and getCurrent only read that slot, so hasNext must run before
 * each next. dispose is forwarded to the strategy.
 */
package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.arrays.ArrayBase;
import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.core.api.imaging.engine.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.core.api.imaging.engine.data.Storage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.api.imaging.runtime.collections.Generic.IEnumerable;

import java.util.Iterator;

public class GenericScanIterator<T> implements IEnumerable<ArrayBlock<T>>, GenericEnumerator {
    
    public final Rectangle2 bounds;
    public final long startOffset;
    public final long length;
    public final boolean writeBack;
    public final boolean needsCopy;
    public final boolean isContiguous;
    private final TileBase<T> strategy;
    private ArrayBlock<T> current;
    
    @SuppressWarnings("unchecked")
    public GenericScanIterator(Class<T> elementType, Storage<T> storage, Rectangle2 bounds, 
        long baseOffset, long length, boolean writeBack, boolean needsCopy) {
        this.bounds = new Rectangle2();
        bounds.copyTo(this.bounds);
        this.startOffset = baseOffset;
        this.length = length;
        this.writeBack = writeBack;
        this.needsCopy = needsCopy;
        
        if (TypeHelper.isInstance(storage, ArrayBase.class)) {
            ArrayBase array = (ArrayBase)storage;
            // The range counts as contiguous only when it covers the whole array, with offset 0
            // and length equal to the array's long length, e.g. offset 0 and length 100 on a
            // 100-element array.
            this.isContiguous = baseOffset == 0L && length == array.longLength();
            this.strategy = this.isContiguous 
                ? new PositionedTypedArrayTiles<>(elementType, array, this)
                : new TypedArrayTiles<>(elementType, array, this);
        } else if (storage.isSupported()) {
            this.strategy = new CopyScanStrategy<>(elementType, storage.getData(), this);
            // This is set after the strategy is built; CopyScanStrategy reads isContiguous only
            // inside hasMore, so every read comes after this assignment.
            this.isContiguous = baseOffset == 0L && length == storage.getLength();
        } else {
            // Storage that is neither an ArrayBase nor reports isSupported cannot be scanned; the
            // message names its runtime type.
            throw new NotSupportedException2(
                StringHelper.formatWithArgs("The \"{0}\" type is not supported here.", 
                    new Object[]{ObjectHelper.getType(storage)}));
        }
    }
    public final ArrayBlock<T> getCurrent() {
        return this.current;
    }
    
    public final void setCurrent(ArrayBlock<T> value) {
        this.current = value;
    }
    
    @Override
    public final GenericEnumerator<ArrayBlock<T>> getEnumerator() {
        return this;
    }
    
    @Override
    public final boolean hasNext() {
        return strategy.hasMore();
    }
    
    @Override
    public final void dispose() {
        strategy.dispose();
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Iterator iterator() {
        return getEnumerator();
    }
    
    @Override
    public Object next() {
        // Does not advance: it returns the block that the last hasNext produced, or null before
        // the first call.
        return getCurrent();
    }
    
    @Override
    public Cursor getEnumeratorNonGeneric() {
        return this.getEnumerator();
    }
}
