/*
 * Groups an int index with two ItemCollection instances. The container is supplied by the caller
 * or created fresh, and each instance creates its own empty pending collection.
 */
package com.belvovio.parser.internal.c.a.i.t.svgpath;

class Slot {
    /**
     * Stays 19 only with the no-argument constructor; the other constructor overwrites it.
     */
    int index = 19;
    com.belvovio.parser.internal.core.lib.impl.engine.containers.ItemCollection container;
    com.belvovio.parser.internal.core.lib.impl.engine.containers.ItemCollection pending = new com.belvovio.parser.internal.core.lib.impl.engine.containers.ItemCollection();

    public Slot(int index, com.belvovio.parser.internal.core.lib.impl.engine.containers.ItemCollection container) {
        this.index = index;
        this.container = container;
    }

    public Slot() {
        this.container = new com.belvovio.parser.internal.core.lib.impl.engine.containers.ItemCollection();
    }
}
