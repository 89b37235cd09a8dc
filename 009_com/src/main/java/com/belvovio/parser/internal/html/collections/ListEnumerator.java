/*
 * Enumerates a List2 backwards with a cursor that starts one past the last item. hasNext moves the
 * cursor down before next reads it, so hasNext must come before each next.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;

// Walks the list from its last item to its first.
public class ListEnumerator<T> implements Enumerator<T> {
    
    private List2<T> list;
    private int index;
    
    public ListEnumerator(List2<T> list) {
        this.list = list;
        // Starting at size makes the first hasNext land on the last index; for a list of 3,
        // hasNext gives 2, 1, 0 and then false.
        this.index = list.size();
    }
    
    @Override
    public void dispose() {
        this.list = null;
    }
    
    @Override
    public boolean hasNext() {
        if (this.index > 0) {
            this.index--;
            return true;
        }
        return false;
    }
    
    @Override
    public void reset() {
        this.index = this.list.size();
    }
    
    @Override
    public T next() {
        // Reads the slot that hasNext moved to; without a prior hasNext, the index still equals
        // size.
        return this.list.get_Item(this.index);
    }

    public int getIndex(){
        return this.index;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
    
}
