/*
 * Delegate that holds a back-reference to the page event source that constructs it.
 */
package com.belvovio.parser.internal.c.a.i.format.djvu;

class DjvuEventSourceImpl extends DjvuEventBase {
    final DjvuPageEventSource owner;

    DjvuEventSourceImpl(DjvuPageEventSource owner) {
        super();
        this.owner = owner;

    }
}
