/*
 * Provides a TOC item that pulls its own text from the parser that created it: extractText asks
 * WordParser for this entry's stream and wraps it in a TextReaderAdapter. A null parser is
 * rejected at construction.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.TextReader;
import com.belvovio.parser.data.TocItem;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BaseTextReader;

/**
 * Single TOC entry
 */
final class TocEntry extends TocItem {

    private final WordParser parser;

    public TocEntry(WordParser parser, int number, String title, Integer page) {
        super(number, title, page);
        if (parser == null) {
            throw new IllegalArgumentException("parser");
        }
        this.parser = parser;
    }

    @Override
    public TextReader extractText() {
        BaseTextReader stream = this.parser.getItemStream(this);
        return new TextReaderAdapter(stream);
    }
}
