/*
 * Wraps a storage's raw data as one ArrayBlock for the owning GenericScanIterator, whose hasNext
 * calls hasMore. The first hasMore call publishes the block through the iterator's current slot
 * and returns true. The next call ends the pass: it copies a private buffer back into the source
 * data when one was made, then clears the state so a later pass can start over.
 */
package com.belvovio.parser.internal.c.a.i.t.tiles;

import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class CopyScanStrategy<T> extends TileBase<T> {
    
    private final Class<T> elementType;
    private final Object sourceData;
    private Object buffer;
    private boolean finished;
    
    public CopyScanStrategy(Class<T> elementType, Object sourceData, GenericScanIterator<T> iterator) {
        super(iterator);
        this.elementType = elementType;
        this.sourceData = sourceData;
    }
    
    @Override
    public boolean hasMore() {
        if (this.finished) {
            return false;
        } else if (this.source.getCurrent() != null) {
            // The single block was already handed out: copy a separate buffer back, then reset
            if (this.buffer != null && !this.source.writeBack) {
                NetArray.copyObjectRange(this.buffer, 0, this.sourceData, 
                                       (int)this.source.startOffset, (int)this.source.length);
            }

            reset();
            return false;
        } else {
            // A private buffer is made only when the range is not the whole data and copying was
            // requested. For example, offset 4 and length 8 copy elements 4..11 into a new
            // 8-element array, so the block starts at index 0.
            if (!this.source.isContiguous && this.source.needsCopy) {
                this.buffer = TypeHelper.castTo(this.elementType, new int[] { (int)this.source.length });
                NetArray.copyObjectRange(this.sourceData, (int)this.source.startOffset, 
                                       this.buffer, 0, (int)this.source.length);
                this.source.setCurrent(new ArrayBlock<>(buffer, this.source.bounds));
            } else {
                this.source.setCurrent(new ArrayBlock<>(sourceData, this.source.startOffset, 
                                        this.source.length, this.source.bounds));
            }

            return true;
        }
    }
    
    public void reset() {
        this.source.setCurrent(null);
        this.finished = false;
        this.buffer = null;
    }
}
