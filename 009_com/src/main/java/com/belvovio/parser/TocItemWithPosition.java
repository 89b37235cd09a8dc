package com.belvovio.parser;

import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.TextReader;
import com.belvovio.parser.data.TocItem;

final class TocItemWithPosition extends TocItem {
    private final PdfDocumentParser parser;
    private final Point position;

    ///#region ctor

    /**
     * Initializes a new instance of the {@link TocItemWithPosition} class.
     *
     * @param parser    The document parser.
     * @param position  The position.
     * @param level     The level.
     * @param text      The text.
     * @param pageIndex 0-based page index.
     */
    public TocItemWithPosition(PdfDocumentParser parser, Point position, int level, String text, Integer pageIndex) {
        super(level, text, pageIndex);

        if (parser == null) {
            throw new IllegalArgumentException("parser");
        }

        // A position is required because TocRangeTextReader reads its Y value to clip the first
        // and last pages.
        if (position == null) {
            throw new IllegalArgumentException("position");
        }

        this.parser = parser;
        this.position = position;
    }

    ///#endregion

    ///#region Public properties

    /**
     * Gets the position.
     *
     * @return A Point.
     */
    public final Point getPosition() {
        return this.position;
    }

    ///#endregion

    ///#region TocItem members

    /**
     * Extracts the text of this TOC item.
     * <strong>The method returns the text line by line.</strong>
     *
     * @return TextReader instace which could be used in using(...) construction.
     */
    @Override
    public TextReader extractText() {

        // Each call builds a fresh reader through the parser. The item must still be in that
        // parser's TOC list, otherwise an exception is thrown.
        com.belvovio.parser.internal.c.a.ms.System.IO.q reader = parser.createTocTextReader(this);
        return new TextReaderAdapter(reader);
    }

    ///#endregion
}
