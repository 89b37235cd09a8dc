/*
 * Lists SvgPoint items; deepClone fills a new list with a copy of each point, in the same order.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;

import java.util.Iterator;

public class SvgPointList extends SvgList<SvgPoint> {

    @Override
    public Object deepClone() {
        SvgPointList clone = new SvgPointList();
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            // Each point is cloned through its own deepClone, so the two lists share no point
            // objects.
            clone.add((SvgPoint) ((SvgPoint) iterator.next()).deepClone());
        }
        return clone;
    }
}
