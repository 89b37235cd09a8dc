/*
 * Forwards each notification the image raises to every listener in the owning ImageEventSource's
 * invocation list, in iteration order, passing on the same sender and arguments.
 */
package com.belvovio.parser.internal.c.a.pd.internal.djvu;

import com.belvovio.parser.internal.c.a.pd.internal.events.ChangeEventArgs;
import com.belvovio.parser.internal.c.a.pd.internal.events.ChangeListener;

import java.util.Iterator;

class MulticastEventHandler extends ChangeListener {
    final ImageEventSource source;

    MulticastEventHandler(ImageEventSource source) {
        this.source = source;
    }

    @Override
    public void handle(Object sender, ChangeEventArgs args) {
        // The loop has no catch, so a listener that throws stops delivery to the listeners after
        // it.
        Iterator iterator = this.source.invocationList.iterator();

        while(iterator.hasNext()) {
            ChangeListener listener = (ChangeListener)iterator.next();
            listener.handle(sender, args);
        }

    }
}
