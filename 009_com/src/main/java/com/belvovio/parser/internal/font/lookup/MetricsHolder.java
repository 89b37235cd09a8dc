/*
 * Wraps a hashtable and exposes the list of doubles stored in it.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.collections.Hashtable2;
import com.belvovio.parser.internal.collections.generic.GenericList;

public class MetricsHolder {
    private Hashtable2 container = new Hashtable2();

    public MetricsHolder(Hashtable2 container) {
        this.container = container;
    }

    /**
     * The cast is unchecked, so the element types are not verified here.
     */
    public final GenericList<Double> getDoubles() {
        return (GenericList) this.container.get_Item(1230);
    }
}
