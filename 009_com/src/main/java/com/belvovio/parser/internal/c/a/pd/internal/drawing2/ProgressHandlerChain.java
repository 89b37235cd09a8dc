/*
 * Relays a save-progress report to every handler subscribed to the owning event, in list order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.SaveProgressHandler;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteReader;

import java.util.Iterator;

class ProgressHandlerChain extends SaveProgressHandler
{
    final ProgressEventInitializer owner;
    
    ProgressHandlerChain(final ProgressEventInitializer owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void report(final long[] value, final ByteReader byteReader) {
        // CachedImage.raiseSaveEvents passes its progressValue in value[0] and reads it back
        // afterwards, so handlers along the chain can update it in place.
        for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();) {
            final SaveProgressHandler handler = (SaveProgressHandler) iterator.next();
            handler.report(value, byteReader);
        }
    }
}
