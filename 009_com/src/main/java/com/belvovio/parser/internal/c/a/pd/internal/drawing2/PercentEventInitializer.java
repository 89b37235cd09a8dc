/*
 * Constructing this event installs a PercentListenerChain over it as CachedImage's static percent
 * handler.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.PercentHandler;
import com.belvovio.parser.internal.c.a.pd.internal.system.Event;

final class PercentEventInitializer extends Event<PercentHandler>
{
    PercentEventInitializer() {
        super();
        CachedImage.percentHandler = new PercentListenerChain(this);
    }
}
