/*
 * Abstract base for page elements that keeps an index given at construction.
 */
package com.belvovio.parser.internal.pdf.annotations;

public abstract class PageElement {
    private int index;

    protected PageElement(int index) {
        this.index = index;
    }
}
