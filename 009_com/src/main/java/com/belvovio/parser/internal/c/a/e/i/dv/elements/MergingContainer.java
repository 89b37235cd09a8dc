/*
 * Collects the top-level elements of an EMF stream, starting with its header record. A
 * GdiCommentRecord with a valid signature that directly follows another is not stored: its payload
 * minus the signature is appended to the earlier one. finalizeEntries then calls loadRecords on
 * each remaining such comment. findNestedFirst and the EntryIterator read getRecords from these
 * comments.
 */
package com.belvovio.parser.internal.c.a.e.i.dv.elements;

import com.belvovio.parser.internal.imaging.core.formats.metafile.comments.GdiCommentRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.header.EmfHeaderRecord;
import com.belvovio.parser.internal.records.GradientRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;

import java.util.List;

public class MergingContainer extends ElementList {
    private EmfHeaderRecord source;

    public MergingContainer(EmfHeaderRecord source) {
        this.source = source;
        addElement(source);
    }

    /**
     * Meant to run once all elements are added. Merging only changes the stored data, and
     * loadRecords is called here afterwards.
     */
    public void finalizeEntries() {
        for (Element2 it : elements) {
            if (isMergeable(it)) {
                GdiCommentRecord v4 = (GdiCommentRecord) it;
                v4.loadRecords();
            }
        }
    }

    public EmfHeaderRecord getSource() {
        return this.source;
    }

    public GradientRecord findNestedFirst() {
        // Looks only at index 1, the element right after the header added by the constructor. It
        // returns that comment's first record only if it is a GradientRecord.
        if (elements.size() > 1 && elements.get(1) instanceof GdiCommentRecord) {
            List<Record> v1 = ((GdiCommentRecord) elements.get(1)).getRecords();
            if (v1 != null && v1.size() > 0 && v1.get(0) instanceof GradientRecord)
                return (GradientRecord) v1.get(0);
        }
        return null;
    }

    public ErrorAwareIterator iterator() {
        return new EntryIterator(this);
    }

    /**
     * This override also runs for the header passed to the constructor. At that point the list is
     * empty, so the header is stored directly.
     */
    @Override
    public void addElement(Element2 element) {
        GdiCommentRecord a = lastMergeable();
        if (a == null || !isMergeable(element))
            super.addElement(element);
        else {
            mergeBytes((GdiCommentRecord) element, a);
        }
    }

    private GdiCommentRecord lastMergeable() {
        if (elements.size() > 0) {
            Element2 it = elements.get(elements.size() - 1);
            if (isMergeable(it))
                return (GdiCommentRecord) it;
        }
        return null;
    }

    private boolean isMergeable(Element2 element) {
        return element instanceof GdiCommentRecord && ((GdiCommentRecord) element).hasValidSignature();
    }

    private void mergeBytes(GdiCommentRecord source, GdiCommentRecord destination) {
        byte[] dest = destination.getData();
        byte[] source1 = source.getData();
        // The combined array keeps all of destination's bytes and drops source's first four bytes.
        // For destination 20 bytes and source 12 bytes, combined is 28 bytes, with source bytes
        // 4..11 landing at 20..27.
        byte[] combined = new byte[source1.length + dest.length - 4];

        // append the source data without its leading 4-byte signature
        System.arraycopy(dest, 0, combined, 0, dest.length);
        System.arraycopy(source1, 4, combined, dest.length, source1.length - 4);

        destination.setData(combined);
        destination.setDataLength(combined.length);
    }
}
