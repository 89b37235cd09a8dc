/*
 * Relays a percent notification to each PercentHandler in the owning event's invocation list, in
 * order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.PercentHandler;

import java.util.Iterator;

class PercentListenerChain extends PercentHandler
{
    final PercentEventInitializer owner;
    
    PercentListenerChain(final PercentEventInitializer owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void notifyPercent(final int n) {
        // The owner's list is read on every call, so handlers subscribed after construction are
        // still reached.
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();) {
            final PercentHandler handler = (PercentHandler) iterator.next();
            handler.notifyPercent(n);
        }
    }
}
