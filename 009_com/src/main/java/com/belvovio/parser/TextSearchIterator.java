/*
 * Finds successive plain-text occurrences of a keyword in a text and exposes each one as a
 * TextSegment of its start and the keyword length. hasNext searches from pos using U.c and skips
 * occurrences that fail the whole-word check when it is required. It moves pos past each
 * occurrence it accepts, so matches never overlap. next returns the segment from the last
 * successful hasNext.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.g;
import com.belvovio.parser.options.SearchOptions;

final class TextSearchIterator implements g {
    private final String text;
    private final String keyword;
    private final SearchOptions options;
    private final short caseMode;
    private int pos;
    private TextSegment current;

    public TextSearchIterator(String text, String keyword, SearchOptions options) {
        if (U.sB(text)) {
            throw new IllegalArgumentException("text");
        }
        if (U.sB(keyword)) {
            throw new IllegalArgumentException("keyword");
        }
        this.text = text;
        this.keyword = keyword;
        this.options = options == null ? new SearchOptions() : options;

        this.pos = 0;
        this.current = null;
        // 0 compares case-sensitively, 1 ignores case
        this.caseMode = this.options.isMatchCase() ? (short) 0 : (short) 1;
    }

    public final TextSegment getCurrent() {
        return current;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean hasNext() {
        pos = U.c(text, keyword, pos, caseMode);
        if (pos == -1) {
            return false;
        }
        if (options.isMatchWholeWord() && !RectangleFilter.isWholeWord(text, pos, keyword.length())) {
            // A rejected occurrence is skipped by the full keyword length, so a candidate starting
            // inside it is never tried. For example, with keyword "aa" in "aaa", a rejection at 0
            // jumps straight to 2.
            pos += keyword.length();
            return hasNext();
        }
        current = new TextSegment(pos, keyword.length());
        // Accepting a match moves pos to its end, so keyword "ab" in "abab" yields segments at 0
        // and 2.
        pos += keyword.length();
        return true;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
