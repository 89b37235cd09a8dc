package com.belvovio.parser;

/**
 * Type code 1, dispatched to visit(WhitespaceFilter) by XmlWriter.
 */
final class WhitespaceFilter extends StyleBase {

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.WhitespaceFilter} class.
     */
    public WhitespaceFilter() {
        super(1);
    }
}
