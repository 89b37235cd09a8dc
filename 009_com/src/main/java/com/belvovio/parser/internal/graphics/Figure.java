/*
 * Holds an ordered list of Shape2 segments and a closed flag, and transforms the figure by passing
 * a Matrix to every segment in list order. Segments are appended one at a time or from an array.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.graphics.runtime.collections.Generic.ItemList;

import java.util.Iterator;

@Attribute2
public class Figure extends Operation {
    private final ItemList<Shape2> segments = new ItemList<>();
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean closed;

    public Shape2[] getSegments() {
        return segments.toArray(new Shape2[0]);
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean value) {
        closed = value;
    }

    public void addSegment(Shape2 shape2) {
        segments.addItem(shape2);
    }

    public void addSegments(Shape2[] segments) {
        this.segments.addCollection(NetArray.<Shape2>asGenericList(segments));
    }

    /**
     * Each segment is transformed in place. The iterator is disposed in finally when it implements
     * Disposable, even if a segment throws.
     */
    @Override
    public void apply(Matrix matrix) {
        Iterator<Shape2> it = segments.getEnumerator();
        try {
            while (it.hasNext()) {
                Shape2 segment = it.next();
                segment.apply(matrix);
            }
        } finally {
            if (TypeHelper.isInstance(it, Disposable.class)) {
                ((Disposable) it).dispose();
            }
        }
    }
}
