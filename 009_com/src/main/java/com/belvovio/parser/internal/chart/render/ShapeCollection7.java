package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericIterator;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;

import java.util.Iterator;

/**
 * Refers to collection of layout slides.
 */
public class ShapeCollection7 implements ChartDocument, ContainerItems {
    ChartDocument parentPresentation;
    com.belvovio.parser.internal.chart.render.Collections.Generic.List<ISlide> slides;
    private DocumentContextHolder presentationHost;

    ShapeCollection7(ChartDocument parent) {
        parentPresentation = parent;
        slides = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<ISlide>();
    }

    /**
     * Returns number of layout slides in collection.
     */
    @Override
    public final int size() {
        return slides.size();
    }

    /**
     * Returns layout slide at specified position.
     *
     * @param index The zero-based index.
     * @return Layout slide at the given index.
     */
    @Override
    public final ISlide getItemAt(int index) {
        return slides.get_Item(index);
    }

    /**
     * Finds slide layout that is suitable for specified slide type.
     *
     * @return First layout slide of the given type, or <c>null</c> if there is none.
     */
    @Override
    public final ISlide findByType(byte type) {
        // Slides are kept in the order of addSlide calls, so the earliest added layout of a type
        // wins.
        for (int j = 0, count = slides.size(); j < count; j++) {
            if (getItemAt(j).getSlideType() == type) {
                return getItemAt(j);
            }
        }
        return null;
    }

    final Presentation getPresentation() {
        return (Presentation) getHost().getContext();
    }

    /**
     * No duplicate check is made, so adding the same slide twice lists it twice.
     */
    void addSlide(ISlide y) {
        slides.addItem(y);
    }

    @Override
    public final GenericIterator<ISlide> itemsIterator() {
        return slides.getGenericIterator();
    }

    void clearItems() {
        slides.clear();
    }

    @Override
    public final void copyTo(ArrayWrapper array, int index) {
        slides.copyTo(array, index);
    }

    @Override
    public final Object getSyncRoot() {
        // The collection is its own lock, and LayoutSlide.remove synchronizes on it.
        return this;
    }

    @Override
    public final ChartDocument getParent() {
        return parentPresentation;
    }

    /**
     * The lookup result is cached. If no ancestor is found, the field stays null and the search
     * repeats on the next call.
     */
    final DocumentContextHolder getHost() {
        if (presentationHost == null) {
            // The one-element array is an out parameter seeded with the current value.
            final DocumentContextHolder[] result = new DocumentContextHolder[]{presentationHost};
            AncestorLookup.findAncestor(DocumentContextHolder.class, parentPresentation, result);
            presentationHost = result[0];
        }
        return presentationHost;
    }

    /**
     * Both views return a new iterator over the same backing list.
     */
    @Override
    public com.belvovio.parser.internal.chart.render.Collections.Collection toCollection() {
        return itemsIterator();
    }

    @Override
    public Iterator iterator() {
        return itemsIterator();
    }
}
