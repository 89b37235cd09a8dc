/*
 * Turns the direct children of one raw outline entry into facade items. The calls recurse with
 * OutlineItem.fromOutline, which builds each child's own subtree, and stop at entries that have no
 * children.
 */
package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Iterator;

/**
 * Collection of OutlineItem.
 */
public final class OutlineItemCollection extends GenericList<OutlineItem> {
    static OutlineItemCollection fromOutline(com.belvovio.parser.internal.pdf.OutlineItem outline) {
        OutlineItemCollection result = new OutlineItemCollection();

        for (Iterator iterator = outline.iterator(); iterator.hasNext(); ) {
            com.belvovio.parser.internal.pdf.OutlineItem item =
                    (com.belvovio.parser.internal.pdf.OutlineItem) iterator.next();

            result.addItem(OutlineItem.fromOutline(item));
        }

        return result;
    }
}
