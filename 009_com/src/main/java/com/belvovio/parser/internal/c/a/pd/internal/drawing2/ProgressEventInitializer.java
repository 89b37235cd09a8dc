/*
 * Constructing this event installs a ProgressHandlerChain over it as CachedImage's static
 * save-progress handler.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.SaveProgressHandler;
import com.belvovio.parser.internal.c.a.pd.internal.system.Event;

final class ProgressEventInitializer extends Event<SaveProgressHandler>
{
    ProgressEventInitializer() {
        super();
        CachedImage.progressHandler = new ProgressHandlerChain(this);
    }
}
