/*
 * Walks records 0 to getPageCount() - 1 of a metafile source through a position counter. hasNext
 * does the advancing and returns whether a record is available. current and next read the record
 * at the position without moving it. Callers must therefore call hasNext before each read; reading
 * before the first hasNext, or after it returns false, throws ApplicationException.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.escher.MetafileRecord;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records.MetafileRenderable;

/**
 * Enumerator over metafile records.
 */
class RecordEnumerator implements IEnumerator {

    private int startIndex = 0;
    private int position;
    private int lastIndex;
    private boolean ended;
    private MetafileRenderable source;

    /**
     * Constructor.
     *
     * @param source Metafile.
     */
    public RecordEnumerator(MetafileRenderable source) {
        this.source = source;
        // With a page count of 0, lastIndex becomes -1, so reset marks the enumerator as ended
        // immediately.
        this.lastIndex = startIndex + source.getPageCount() - 1;
        reset();
    }

    // Checks the enumerator state

    private void checkState() {
        // Right after construction or reset the position is -1, so a read at that point fails
        // here.
        if (position < startIndex) {
            throw new ApplicationException("Enumeration has not started.");
        }
        if (ended) {
            throw new ApplicationException("Enumeration has already ended");
        }
    }

    // Advances the position

    private void advance() {
        position++;
        // With a page count of 2, positions 0 and 1 are valid. The third advance reaches 2, which
        // is greater than lastIndex 1, so the enumerator ends.
        ended = position > lastIndex;
    }

    /**
     * Returns the current element.
     *
     * @return Current element.
     */
    public MetafileRecord current() {
        checkState();
        return source.getRecord(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasNext() {
        // Once the enumerator has ended, the position no longer moves.
        if (ended) {
            return false;
        }
        advance();
        return !ended;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() {
        position = startIndex - 1;
        ended = startIndex > lastIndex;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void remove() {
        throw new NotOverriddenException("");
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Object next() {
        // This reads without advancing, so it depends on hasNext having moved the position first.
        return current();
    }
}
