/*
 * Keeps a reference to its owning PageEventSource and declares nothing else.
 */
package com.belvovio.parser.internal.c.a.pd.internal.djvu;

class PageStateHandler extends StateHandlerBase {
    final PageEventSource owner;

    PageStateHandler(PageEventSource owner) {
        this.owner = owner;
    }
}
