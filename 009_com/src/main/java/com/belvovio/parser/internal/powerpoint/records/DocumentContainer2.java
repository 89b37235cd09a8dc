/*
 * Typed view over a container record of type 1010: each getter looks up one child by its record
 * type and casts it to the expected class. getSlides instead gathers every child of type 4003 into
 * a new list. The childTypes table, returned by getChildTypes, pairs each of these seven types
 * with Integer.MAX_VALUE.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.lang.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;

import java.util.Iterator;

/**
 * Represents DocumentContainer record and its allowed children.
 */
public class DocumentContainer2 extends ContainerRecord {
    public final EnvironmentRecord getEnvironment() {
        // A child of type 4040 that is not an EnvironmentRecord makes this cast throw
        // ClassCastException; the same holds for the other getters.
        return (EnvironmentRecord) getChild(4040);
    }

    /**
     * Gets the page attributes.
     */
    public final PageAttributes getPageAttributes() {
        return (PageAttributes) getChild(2005);
    }

    /**
     * Gets the main master container.
     */
    public final MainMasterContainer getMainMaster() {
        return (MainMasterContainer) getChild(4004);
    }

    /**
     * Gets the handout master container.
     */
    public final HandoutContainer getHandoutMaster() {
        return (HandoutContainer) getChild(4005);
    }

    /**
     * Gets the notes master container.
     */
    public final NotesContainer getNotesMaster() {
        return (NotesContainer) getChild(4011);
    }

    /**
     * Gets the slide list container.
     */
    public final SlideListContainer getSlideList() {
        return (SlideListContainer) getChild(4009);
    }

    /**
     * Gets the slide entry.
     */
    public final SlideContainer getSlideEntry() {
        // Returns only the child that getChild finds for type 4003, while getSlides returns all
        // children of that type.
        return (SlideContainer) getChild(4003);
    }

    /**
     * Gets the slides.
     */
    public final GenericList<SlideContainer> getSlides() {
        GenericList<SlideContainer> slides = new GenericList<SlideContainer>();

        // Children come in the order getChildrenOfType yields them, and each is cast to
        // SlideContainer.
        Iterator _slideIt = getChildrenOfType(this, 4003).getEnumerator();
        try {
            while (_slideIt.hasNext()) {
                slides.addItem((SlideContainer) _slideIt.next());
            }
        } finally {
            // Disposal happens only if the iterator implements Disposable, and the finally block
            // runs even when a cast throws.
            if (TypeHelper.isAssignable(_slideIt, Disposable.class))
                ((Disposable) _slideIt).dispose();
        }
        return slides;
    }

    public DocumentContainer2() {
        // Sets the header type to 1010 for containers built in code rather than read from a
        // stream.
        getHeader().setRecordType(1010);
    }

    /**
     * Seven pairs of child type and Integer.MAX_VALUE, in the same order as the getters above.
     */
    private static final int[] childTypes = new int[]{
            4040, Integer.MAX_VALUE, 2005, Integer.MAX_VALUE, 4004, Integer.MAX_VALUE, 4005, Integer.MAX_VALUE,
            4011, Integer.MAX_VALUE, 4009, Integer.MAX_VALUE, 4003, Integer.MAX_VALUE
    };

    @Override
    protected int[] getChildTypes() {
        return childTypes;
    }
}
