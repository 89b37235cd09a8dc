/*
 * Forwards a long-valued progress report to each handler in the owner's invocation list, in list
 * order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.MeteredLicense;

import java.util.Iterator;

class LongProgressActionChain extends MeteredLicense
{
    final LongProgressEventInitializer owner;
    
    LongProgressActionChain(final LongProgressEventInitializer owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void report(final long[] value, final long n) {
        // All handlers receive the same value array, so each one sees any change the previous
        // handler made.
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();) {
            final MeteredLicense handler = (MeteredLicense) iterator.next();
            handler.report(value, n);
        }
    }
}
