/*
 * Holds WMF elements together with a header and an optional placeable header. resolveFirst groups
 * the elements into record sequences and keeps the first one. iterator() wraps the list in a
 * DelegatingIterator, which picks between the raw elements and that sequence.
 */
package com.belvovio.parser.internal.c.a.e.i.dv.elements;

import com.belvovio.parser.internal.c.a.e.i.emf.EscapeRecordSequences;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;
import com.belvovio.parser.internal.imaging.metafile.engine.impl.rendering.RecordSequence;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders.WmfClipboardHeader;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders.WmfHeader;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders.WmfPlaceableHeader;

import java.util.List;

public class SpecifiedList extends ElementList {

    private WmfHeader headerSpec = null;
    private WmfPlaceableHeader footerSpec = null;
    private WmfClipboardHeader bodySpec = null;
    private RecordSequence firstElement;

    public SpecifiedList(WmfHeader aldusSpecifier, WmfPlaceableHeader placeableSpecifier) {
        headerSpec = aldusSpecifier;
        footerSpec = placeableSpecifier;
    }

    /**
     * The grouping is done by EscapeRecordSequences over the live element list. If no group
     * results, firstElement keeps its previous value.
     */
    public void resolveFirst() {
        List ii = EscapeRecordSequences.groupRecordSequences(getElements());
        if (!ii.isEmpty())
            firstElement = (RecordSequence) ii.get(0);
    }

    public WmfPlaceableHeader getFooterSpec() {
        return footerSpec;
    }

    public WmfClipboardHeader getBodySpec() {
        return bodySpec;
    }

    public RecordSequence getFirstElement() {
        return firstElement;
    }

    /**
     * Inserts at size minus one so the current last element stays last: [A, B] plus X gives [A, X,
     * B]. On an empty list the index is -1, and ArrayList throws IndexOutOfBoundsException.
     */
    public void insertBeforeLast(Element2 element) {
        elements.add(elements.size() - 1, element);
    }

    public ErrorAwareIterator iterator() {
        return new DelegatingIterator(this);
    }
}
