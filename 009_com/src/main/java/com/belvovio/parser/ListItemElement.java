package com.belvovio.parser;

/**
 * Type code 6, dispatched to visit(ListItemElement). It carries no data.
 */
final class ListItemElement extends StyleBase {

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.ListItemElement} class.
     */
    public ListItemElement() {
        super(6);
    }
}
