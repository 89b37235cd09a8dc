/*
 * Holds the shapes a PageRenderer adds and hands them out through an iterator that checks a
 * document limit on each step. addShape appends to the list. iterator and getEnumerator both build
 * a ShapeIterator, which copies the current items and consults the document set through
 * setPageBox.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

import java.util.Iterator;

/**
 * Collection of shapes collected while rendering a page.
 */
public final class ShapeCollection implements Iterable<RenderingContext> {
    /**
     * Shapes in the order addShape received them.
     */
    private Future2<RenderingContext> renderingContexts = new Future2<RenderingContext> ();
    private Object lockObject = new Object();
    /**
     * Document passed to the limit checks; PageRenderer sets it after adding shapes, and iteration
     * reads it.
     */
    private PdfDocument2 pageBox;

    ShapeCollection() {}

    PdfDocument2 getPageBox() {
        return this.pageBox;
    }

    void setPageBox(PdfDocument2 value) {
        this.pageBox = value;
    }

    /**
     * Adds shape to collection.
     */
    public void addShape(RenderingContext shape) {
        renderingContexts.addItem(shape);
    }

    /**
     * Returns iterator.
     */
    public FieldEnumerator<RenderingContext> getEnumerator() {
        return new ShapeIterator(this);
    }

    /// <summary>
    /// Returns iterator.
    /// </summary>
    /// <returns>Iterator.</returns>
    @Override
    public Iterator iterator() {
        return getEnumerator();
    }

    private static class ShapeIterator extends Future2.Enumerator {
        private ShapeCollection enumerable;
        private Future2.Enumerator<RenderingContext> enumerator;
        private int index = 0;

        public ShapeIterator(ShapeCollection enumerable) {
            if (enumerator == null) enumerator = new Future2.Enumerator<RenderingContext>();
            this.enumerable = enumerable;
            // The items are copied into the iterator's own enumerator when it is built, so shapes
            // added afterwards are not visited by it.
            enumerable.renderingContexts.getItems().copyTo(enumerator);
        }
        @Override
        public boolean hasNext() {
            // The limit is asked about index + 1 before index advances. Example: after three calls
            // that pass the check, index is 3 and the next call asks about 4. Each passing call
            // advances index, so pair each hasNext with one next.
            if (PdfDocument.isLimitReached(enumerable.getPageBox(), (index + 1)))
                return false;
            index += 1;
            return enumerator.hasNext();
        }

        @Override
        public void reset() {
            enumerator.reset();
            // Returns both the enumerator and the step count to their start.
            index = 0;
        }

        public RenderingContext nextShape() {
            // Checks the limit again for the current index before returning the item; tryCast
            // yields null for an item that is not a RenderingContext.
            PdfDocument.checkLimit(enumerable.getPageBox(), index);
            RenderingContext context = ValueConverter.tryCast(enumerator.next(), RenderingContext.class);
            return context;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void dispose() {

        }

        @Override
        public Object next() {
            return nextShape();
        }
    }
}
