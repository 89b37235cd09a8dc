/*
 * Keeps an ordered list of guide entries. addGuide builds a ShapeGuide2 and appends it to the
 * backing list, and all three enumeration entry points hand out the enumerator of that same list.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.IEnumerator;
import com.belvovio.parser.internal.drawing.pen.PointF;

import java.util.Iterator;

public class GuideList implements TabStopList {
    GenericList<TabStop2> guideItems = new GenericList<TabStop2>();

    /**
     * Returns the new entry so the caller can keep a handle to it; the points array is cloned
     * inside ShapeGuide2, not here.
     */
    TabStop2 addGuide(int sequence, PointF[] points, int count, boolean relative) {
        ShapeGuide2 guide = new ShapeGuide2(sequence, points, count, relative);
        this.guideItems.addItem(guide);
        return guide;
    }

    @Override
    public final IGenericEnumerator<TabStop2> getGenericEnumerator() {
        return this.guideItems.getGenericEnumerator();
    }

    @Override
    public IEnumerator getEnumerator() {
        return this.getGenericEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getGenericEnumerator();
    }
}
