/*
 * Per-page property-change delegate. Its constructor points the page's pageNumberListener at a
 * handler that dispatches over this delegate's invocation list, so events fired by the page's
 * setters reach every subscriber.
 */
package com.belvovio.parser.internal.c.a.i.format.djvu;

import com.belvovio.parser.internal.runtime.EventHandler;
import com.belvovio.parser.internal.runtime.MulticastDelegate;

class PageNumberEventSource extends MulticastDelegate<EventHandler> {
    final DjvuPage page;

    PageNumberEventSource(DjvuPage page) {
        super();
        this.page = page;
        page.pageNumberListener = new PageNumberMulticastHandler(this);
    }
}
