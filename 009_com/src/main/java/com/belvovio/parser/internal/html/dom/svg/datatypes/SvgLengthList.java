/*
 * Lists SvgLength items; deepClone copies each item through that item's own deepClone, so the new
 * list shares no length objects with the original.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;

import java.util.Iterator;

public class SvgLengthList extends SvgList<SvgLength> {

    @Override
    public Object deepClone() {
        SvgLengthList clone = new SvgLengthList();
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            // Items are added in iteration order, so the clone keeps the original sequence.
            clone.add((SvgLength) ((SvgLength) iterator.next()).deepClone());
        }
        return clone;
    }
}
