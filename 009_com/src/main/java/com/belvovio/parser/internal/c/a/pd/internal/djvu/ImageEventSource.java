/*
 * Multicast change event for one DjvuImage; constructing it installs a MulticastEventHandler as
 * the image's changeListener, so property changes reach every registered listener.
 */
package com.belvovio.parser.internal.c.a.pd.internal.djvu;

import com.belvovio.parser.internal.c.a.pd.internal.events.ChangeListener;
import com.belvovio.parser.internal.c.a.pd.internal.events.MulticastEvent;

class ImageEventSource extends MulticastEvent<ChangeListener> {
    final DjvuImage image;

    ImageEventSource(DjvuImage image) {
        this.image = image;
        this.image.changeListener = new MulticastEventHandler(this);
    }
}
