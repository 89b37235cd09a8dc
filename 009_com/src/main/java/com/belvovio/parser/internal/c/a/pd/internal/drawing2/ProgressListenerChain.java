/*
 * Relays a stream-progress report to every StreamProgressHandler in the owning event's invocation
 * list, in list order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.StreamProgressHandler;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteReader;

import java.util.Iterator;

class ProgressListenerChain extends StreamProgressHandler
{
    final StreamProgressEventInitializer owner;
    
    ProgressListenerChain(final StreamProgressEventInitializer owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void report(final long[] value, final ByteReader byteReader) {
        // The same value array and stream go to each handler, so a handler sees any change to
        // value[0] made earlier in the list.
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();) {
            final StreamProgressHandler handler = (StreamProgressHandler) iterator.next();
            handler.report(value, byteReader);
        }
    }
}
