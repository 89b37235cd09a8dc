/*
 * Iterates a SpecifiedList through one underlying iterator picked at construction. Any error
 * reported through onError becomes an ImageCodecException, so iteration stops instead of skipping.
 */
package com.belvovio.parser.internal.c.a.e.i.dv.elements;

import com.belvovio.parser.internal.imaging.metafile.engine.impl.codecs.ImageCodecException;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;

import java.util.Iterator;

public class DelegatingIterator implements ErrorAwareIterator {
    private Iterator<Element2> delegate;

    /**
     * With a placeable header the raw element list is walked. Otherwise the first RecordSequence
     * found by resolveFirst supplies the iterator, and without one the raw list is used again. The
     * choice is fixed here, so resolveFirst must run before iterator().
     */
    public DelegatingIterator(SpecifiedList sl) {
        if (sl.getFooterSpec() != null)
            delegate = sl.elements.iterator();
        else if (sl.getFirstElement() != null)
            delegate = sl.getFirstElement().createIterator();
        else
            delegate = sl.elements.iterator();
    }

    @Override
    public void onError(Exception ex) throws ImageCodecException {
        throw new ImageCodecException(ex);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    public Element2 nextElement() {
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
    }

    @Override
    public Element2 next() {
        return nextElement();
    }
}
