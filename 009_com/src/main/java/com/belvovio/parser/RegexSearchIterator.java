/*
 * Walks the matches of a keyword, used as a regular expression, in a text and yields each one as a
 * TextSegment of start index and length. The first hasNext call starts matching via d.u, and later
 * calls advance with cZP. When whole-word matching is on, matches that fail
 * RectangleFilter.isWholeWord are skipped. next only returns the segment found by the last
 * successful hasNext, so hasNext must be called before each next.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.c.a.ms.System.U;
import com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.g;
import com.belvovio.parser.internal.c.a.ms.System.Text.RegularExpressions.c;
import com.belvovio.parser.internal.c.a.ms.System.Text.RegularExpressions.d;
import com.belvovio.parser.options.SearchOptions;

final class RegexSearchIterator implements g {
    private final String text;
    private final String keyword;
    private final SearchOptions options;
    private final int regexOptions;
    private c matcher;
    private TextSegment current;

    public RegexSearchIterator(String text, String keyword, SearchOptions options) {
        // Both text and keyword are rejected at construction when U.sB returns true for them.
        if (U.sB(text)) {
            throw new IllegalArgumentException("text");
        }
        if (U.sB(keyword)) {
            throw new IllegalArgumentException("keyword");
        }
        this.text = text;
        this.keyword = keyword;
        // A null options argument falls back to default SearchOptions.
        this.options = options == null ? new SearchOptions() : options;

        this.matcher = null;
        this.current = null;
        // Passed to d.u as the regex options value: 0 when MatchCase is set, 1 otherwise.
        this.regexOptions = this.options.isMatchCase() ? 0 : 1;
    }

    public final TextSegment getCurrent() {
        return current;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean hasNext() {
        // first call starts the search, later calls advance to the next match
        matcher = matcher == null ? d.u(text, keyword, regexOptions) : matcher.cZP();
        if (!matcher.cZO()) {
            return false;
        }
        int index = matcher.getIndex();
        int length = matcher.getLength();
        // A rejected match leads to a recursive call that advances past it. Each consecutive
        // rejected match adds one level of recursion.
        if (options.isMatchWholeWord() && !RectangleFilter.isWholeWord(text, index, length)) {
            return hasNext();
        }
        current = new TextSegment(matcher.getIndex(), matcher.getLength());
        return true;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Returns the last segment without advancing, so calling next twice in a row yields the
        // same segment.
        return getCurrent();
    }
}
