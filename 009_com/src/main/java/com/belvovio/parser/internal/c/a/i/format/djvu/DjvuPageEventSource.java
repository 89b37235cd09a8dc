/*
 * Constructing this delegate also sets DjvuPage's static default event source to an implementation
 * that points back to it.
 */
package com.belvovio.parser.internal.c.a.i.format.djvu;

import com.belvovio.parser.internal.runtime.MulticastDelegate;

final class DjvuPageEventSource extends MulticastDelegate<DjvuEventBase> {
    DjvuPageEventSource() {
        super();
        DjvuPage.defaultEventSource = new DjvuEventSourceImpl(this);
    }
}
