/*
 * Sends one event to every handler in a DjvuImageEventSource's invocation list, in list order,
 * passing the same sender and arguments to each.
 */
package com.belvovio.parser.internal.c.a.i.format.djvu;

import com.belvovio.parser.internal.runtime.EventHandler;
import com.belvovio.parser.internal.runtime.NamedArgs;

import java.util.Iterator;

class DjvuMulticastHandler extends EventHandler {
    final DjvuImageEventSource source;

    DjvuMulticastHandler(DjvuImageEventSource o) {
        super();
        source = o;
    }

    @Override
    public void invoke(Object s, NamedArgs e) {
        // An empty list makes this a no-op, and an exception from any handler stops dispatch
        // before the handlers after it.
        for (Iterator iterator = source.invocationList.iterator(); iterator.hasNext();) {
            EventHandler i = (EventHandler) iterator.next();
            i.invoke(s, e);
        }
    }
}
