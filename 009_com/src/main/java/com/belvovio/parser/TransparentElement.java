package com.belvovio.parser;

/**
 * Type code 13 with the transparent flag set, so XmlWriter never stacks it.
 */
final class TransparentElement extends StyleBase {

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.TransparentElement} class.
     */
    public TransparentElement() {
        super(13, true);
    }
}
