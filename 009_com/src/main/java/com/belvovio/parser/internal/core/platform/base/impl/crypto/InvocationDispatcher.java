/*
 * Fans one event out to the handlers of a MulticastDelegate: invoke walks source.invocationList in
 * order and calls each entry with the same sender and args.
 */
package com.belvovio.parser.internal.core.platform.base.impl.crypto;

import com.belvovio.parser.internal.core.platform.base.system.EventArgs;

class InvocationDispatcher
    extends EventHandlers.DelegateHandler {
    final MulticastDelegate source;

    InvocationDispatcher(MulticastDelegate source) {
        this.source = source;
    }

    @Override
    public void invoke(Object sender, EventArgs args) {
        for (Object dObj : source.invocationList) {
            // Each entry must be a DelegateHandler, or a ClassCastException ends the loop; an
            // exception thrown by a handler also skips the handlers after it.
            EventHandlers.DelegateHandler d = (EventHandlers.DelegateHandler) dObj;
            d.invoke(sender, args);
        }
    }
}
