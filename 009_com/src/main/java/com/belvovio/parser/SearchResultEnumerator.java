/*
 * Walks keyword hits across a document's text, either page by page or over the whole text at once.
 * hasNext pulls the current page's text from the provider, runs a plain-text or regex search
 * iterator over it and turns each hit into a SearchResult with optional context highlights; when a
 * page runs out it advances the page cursor and tries again. next only returns the result prepared
 * by the last hasNext call, so hasNext must come first. Collection builds a new enumerator on each
 * iteration.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.HighlightItem;
import com.belvovio.parser.data.SearchResult;
import com.belvovio.parser.internal.core.port.ms.System.Collections.Enumerator;
import com.belvovio.parser.internal.core.port.ms.System.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.core.port.ms.System.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.port.ms.System.GC;
import com.belvovio.parser.internal.core.port.ms.System.MathHelper;
import com.belvovio.parser.internal.core.port.ms.System.Nullable;
import com.belvovio.parser.internal.core.port.ms.System.Strings;
import com.belvovio.parser.options.SearchOptions;

final class SearchResultEnumerator implements GenericEnumerator
{
    private final PageTextProvider textProvider;
    private final String keyword;
    private final SearchOptions options;
    private final IntRangeCursor pageCursor;
    private final boolean hasPages;

    private String text;
    private SearchResult currentResult;
    private GenericEnumerator<TextSegment> matches;

    public SearchResultEnumerator(PageTextProvider textSource, String keyword, SearchOptions options)
    {
        if (textSource == null)
            throw new IllegalArgumentException("textSource");

        if (Strings.isNullOrEmpty(keyword))
            throw new IllegalArgumentException("keyword");

        matches = null;
        currentResult = null;
        text = null;

        this.textProvider = textSource;
        this.keyword = keyword;
        this.options = options == null ? new SearchOptions() : options;

        int pageCount = textProvider.getPageCount();
        // Without page search the range is 0..0, so one pass is made; with page search and 3 pages
        // it is 0..2, and with 0 pages it stays 0..0 but hasPages is false, so no page numbers are
        // reported.
        int lastPage = this.options.isSearchByPages() ? MathHelper.max(0, pageCount - 1) : 0;
        this.hasPages = pageCount > 0;
        this.pageCursor = new IntRangeCursor(0, lastPage);
        // Places the cursor on the first page before hasNext first reads its current value.
        this.pageCursor.moveNext();
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            dispose(false);
        }
        finally
        {
            super.finalize();
        }
    }

    public final SearchResult getCurrentResult()
    {
        return this.currentResult;
    }

    @Override
    public final void dispose()
    {
        GC.suppressFinalize(this);
        dispose(true);
    }

    @Override
    public final boolean hasNext()
    {
        // matches is null both before a page is searched and after it is used up, which makes this
        // call load the text of the page the cursor now points to.
        if (matches == null)
            matches = findMatches();

        if (matches != null && matches.hasNext())
        {
            // Left context is skipped when no left options are set or the hit starts the text;
            // right context is skipped when no right options are set or the hit ends exactly at
            // the text end.
            HighlightItem leftHighlight = options.getLeftHighlightOptions() == null || matches.next().getPosition() == 0
                    ? null
                    : HighlightFactory.createHighlight(text, matches.next().getPosition(), false, options.getLeftHighlightOptions());
            HighlightItem rightHighlight = options.getRightHighlightOptions() == null || matches.next().getEnd() == text.length()
                    ? null
                    : HighlightFactory.createHighlight(text, matches.next().getEnd(), true, options.getRightHighlightOptions());

            // Page numbers are attached only when the provider reported pages and page search is
            // on.
            Nullable<Integer> pageNumber = this.hasPages && this.options.isSearchByPages()
                    ? this.pageCursor.getCurrent()
                    : new Nullable<Integer>();

            currentResult = new SearchResult(
                    matches.next().getPosition(),
                    Strings.substring(text, matches.next().getPosition(), matches.next().getLength()),
                    !pageNumber.hasValue() ? null : pageNumber.getValue(),
                    leftHighlight,
                    rightHighlight);

            return true;
        }
        else
        {
            // A used-up or empty page moves the cursor and recurses into hasNext; after the last
            // page the result is false.
            matches = null;
            return this.pageCursor.moveNext()
                    ? hasNext()
                    : false;
        }
    }

    private void dispose(boolean disposing)
    {
        // Only an explicit dispose releases the match iterator; the finalizer passes false and
        // releases nothing.
        if(disposing)
            if (matches != null)
            {
                matches.dispose();
                matches = null;
            }
    }

    private GenericEnumerator<TextSegment> findMatches()
    {
        // A range ending at 0 asks the provider for the whole text with an empty page number,
        // which also happens for a one-page document searched by pages; null or empty text yields
        // no matches, so hasNext moves on.
        text = this.textProvider.getPageText(pageCursor.getMaxValue() == 0 ? new Nullable<Integer>() : pageCursor.getCurrent());
        if (Strings.isNullOrEmpty(text))
            return null;

        return options != null && options.isUseRegularExpression()
                ? new RegexSearchIterator(text, keyword, options)
                : new TextSearchIterator(text, keyword, options);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrentResult();
    }

    public static final class Collection implements GenericEnumerable<SearchResult>
    {
        private final PageTextProvider textProvider;
        private final String keyword;
        private final SearchOptions options;

        /**
         * Arguments are not checked here; the enumerator constructor validates them each time
         * iterator is called.
         */
        public Collection(PageTextProvider textSource, String keyword, SearchOptions options)
        {
            this.textProvider = textSource;
            this.keyword = keyword;
            this.options = options;
        }

        @Override
        public final GenericEnumerator<SearchResult> iterator() {
            return new SearchResultEnumerator(textProvider, keyword, options);
        }

        public final Enumerator nonGenericIterator() {
            return iterator();
        }
    }
}
