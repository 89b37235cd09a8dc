/*
 * The changeHandler that ChangeDelegate installs. invoke passes the same sender and Marker to each
 * handler in the owner's invocation list.
 */
package com.belvovio.parser.internal.core.formats.fills;

import com.belvovio.parser.internal.c.a.i.t.util2.Marker;
import com.belvovio.parser.internal.c.a.i.t.util2.TypedHandler;

class MulticastInvoker extends TypedHandler {
    final ChangeDelegate owner;

    MulticastInvoker(final ChangeDelegate owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, Marker e) {
        // Handlers run in list order, and an exception from one stops the handlers after it.
        for (Object invocationList : owner.invocationList) {
            ((TypedHandler) invocationList).invoke(sender, e);
        }
    }
}
