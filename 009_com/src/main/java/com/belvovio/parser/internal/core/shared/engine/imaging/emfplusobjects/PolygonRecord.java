/*
 * Holds a count and a Bounds array, which are set independently.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;

public class PolygonRecord extends GuidObject {
    private int count;
    private Bounds[] bounds;

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    /**
     * Stores the array reference without comparing its length to count.
     */
    public final void setBounds(Bounds[] value) {
        bounds = value;

    }
}
