/*
 * Walks a MergingContainer's elements in order. When a GdiCommentRecord has parsed records, those
 * records are yielded instead of the comment itself. While inside a comment, itemIndex stays on
 * that comment and childIndex moves through its records. The record returned last decides what
 * comes next.
 */
package com.belvovio.parser.internal.c.a.e.i.dv.elements;

import com.belvovio.parser.internal.imaging.metafile.engine.impl.codecs.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.comments.GdiCommentRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.ZeroValueRecord;
import com.belvovio.parser.internal.records.ZeroValueRecord2;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;

import java.util.List;
import java.util.NoSuchElementException;

public class EntryIterator implements ErrorAwareIterator {
    private List<Element2> items;
    private List<Record> children;
    private int itemIndex = 0;
    private int childIndex = 0;

    public EntryIterator(MergingContainer container) {
        this.items = container.elements;
    }

    @Override
    public boolean hasNext() {
        // Inside the last element's records, its end or a ZeroValueRecord leaves nothing more.
        if ( this.children != null && this.childIndex > 0 && this.itemIndex == items.size() - 1
                && ( !hasMoreChildren() || this.children.get( this.childIndex - 1 ) instanceof ZeroValueRecord ) )
            return false;
        return hasMoreItems();
    }

    private boolean hasMoreItems() {
        return this.itemIndex < items.size();
    }

    private boolean hasMoreChildren() {
        return this.childIndex < children.size();
    }

    /**
     * Clears the current comment's records and adds one to itemIndex. Inside a comment, iteration
     * therefore resumes at the next top-level element.
     */
    @Override
    public void onError(Exception ex) throws ImageCodecException {
        skipCurrent();
    }

    @Override
    public Element2 next() {
        return nextEntry();
    }

    public Element2 nextEntry() {
        if ( !hasNext() )
            throw new NoSuchElementException();
        if ( this.children == null )
            return nextTopLevel();
        else
            return nextChild();
    }

    private Element2 nextTopLevel() {
        Element2 current = items.get( this.itemIndex );
        // A comment with records is never returned itself. Its first record is returned instead,
        // and it stays current until its records are left.
        if ( current instanceof GdiCommentRecord ) {
            GdiCommentRecord v2 = (GdiCommentRecord) current;
            if ( v2.getRecords() != null ) {
                enterChildren( v2 );
                return nextChild();
            }
        }
        this.itemIndex++;
        return current;
    }

    private Element2 nextChild() {
        // These checks look at the record returned last, so they run only after the first one. A
        // ZeroValueRecord2 at the end moves on to the next top-level element. A ZeroValueRecord
        // ends the walk through finish. Running out of records hands over to advanceToContainer.
        if ( this.childIndex > 0 )
        {
            Element2 previous = this.children.get( this.childIndex - 1 );
            if ( previous instanceof ZeroValueRecord2 && !hasMoreChildren() ) {
                skipCurrent();
                return nextEntry();
            }
            if ( previous instanceof ZeroValueRecord ) {
                finish();
                return nextEntry();
            }
            if ( !hasMoreChildren() ) {
                advanceToContainer();
                return nextTopLevel();
            }
        }
        Element2 v4 = this.children.get( this.childIndex );
        this.childIndex++;
        return v4;
    }

    private void enterChildren(GdiCommentRecord r) {
        childIndex = 0;
        children = r.getRecords();
    }

    private void clearChildren()
    {
        this.childIndex = 0;
        this.children = null;
    }

    private void skipCurrent()
    {
        clearChildren();
        itemIndex++;
    }

    /**
     * Top-level elements between a finished comment and the next comment with records are passed
     * over. For items [header, C1, X, C2], where C1 holds plain records, the order is header, C1's
     * records, then C2's records, and X is never returned. With no later comment, finish resumes
     * at the last element.
     */
    private GdiCommentRecord advanceToContainer()
    {
        clearChildren();
        itemIndex++;
        while (itemIndex < items.size()) {
            Element2 current = items.get(itemIndex);
            if (current instanceof GdiCommentRecord) {
                GdiCommentRecord v2 = (GdiCommentRecord)current;
                if (v2.getRecords() != null) {
                    return v2;
                }
            }
            itemIndex++;
        }
        finish();
        return null;
    }

    private void finish()
    {
        this.clearChildren();
        // Points at the last element rather than past it, so the walk resumes there instead of
        // ending.
        itemIndex = items.size() - 1;
    }

    @Override
    public void remove() {
        throw new NotSupportedException2("'remove' is not supported");
    }
}
