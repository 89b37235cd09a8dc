/*
 * Collection whose indexed access casts each stored item to String. get_Item goes through the same
 * cast, so a non-String item fails there.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.CollectionBase;

public class StringList extends CollectionBase {
    public final String getStringAt(int index) {
        return (String) getItems().get_Item(index);
    }

    @Override
    public Object get_Item(int index) {
        return getStringAt(index);
    }
}
