/*
 * Read-only view of a private Listener list that gives its size and indexed access; this class has
 * no method that adds to it.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

public class ListenerRegistry {
    private GenericList<Listener> listeners = new GenericList<Listener>();

    public final int getCount() {
        return this.listeners.size();
    }

    public final Listener getListener(int index) {
        return this.listeners.get_Item(index);
    }
}
