/*
 * Lists strings for SVG attributes, optionally filled from an Enumerable. deepClone builds a new
 * list holding the same string references, which is enough because Java strings are immutable.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Enumerable;

import java.util.Iterator;

public class SvgStringList extends SvgList<String> {

    public SvgStringList() {
        super();
    }

    public SvgStringList(Enumerable<String> items) {
        super(items);
    }

    @Override
    public Object deepClone() {
        SvgStringList clone = new SvgStringList();
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            clone.add((String) iterator.next());
        }
        return clone;
    }
}
