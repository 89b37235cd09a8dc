/*
 * Lists SvgNumber items; deepClone gives the new list a separate copy of each number, in the same
 * order.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;

import java.util.Iterator;

public class SvgNumberList extends SvgList<SvgNumber> {

    @Override
    public Object deepClone() {
        SvgNumberList clone = new SvgNumberList();
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            // Each item is cloned through its own deepClone, so editing a number in one list
            // leaves the other list untouched.
            clone.add((SvgNumber) ((SvgNumber) iterator.next()).deepClone());
        }
        return clone;
    }
}
