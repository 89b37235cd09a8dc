/*
 * Dispatches a page property-change event to each handler registered on a PageNumberEventSource,
 * in invocation-list order and with the same sender and arguments.
 */
package com.belvovio.parser.internal.c.a.i.format.djvu;

import com.belvovio.parser.internal.runtime.EventHandler;
import com.belvovio.parser.internal.runtime.NamedArgs;

import java.util.Iterator;

class PageNumberMulticastHandler extends EventHandler {
    final PageNumberEventSource source;

    PageNumberMulticastHandler(PageNumberEventSource o) {
        super();
        source = o;
    }

    @Override
    public void invoke(Object s, NamedArgs e) {
        // An empty list makes this a no-op, and a handler that throws ends dispatch for the
        // handlers after it.
        for (Iterator iterator = source.invocationList.iterator(); iterator.hasNext();) {
            EventHandler i = (EventHandler) iterator.next();
            i.invoke(s, e);
        }
    }
}
