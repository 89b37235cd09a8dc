/*
 * Keeps a style context alongside two fixed word sets. The first is a static KeywordIndex shared
 * by all instances, holding tag names and table keywords. The second is a per-instance list of the
 * five values all, none, cols, rows and groups.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

class TableAttributes {
    private final StyleContext model;
    /**
     * The initial size of 5 matches the five values the constructor adds.
     */
    private final ItemList<String> valueSet = new ItemList<String>(5);
    private final static KeywordIndex tagNames = new KeywordIndex(
            "A",
            "FONT",
            "BASEFONT",
            "IMG",
            "Table",
            "TD",
            "TH",
            "TR",
            "P",
            "DIV",
            "H1",
            "rows",
            "cols",
            "none",
            "all"
    );

    public TableAttributes(StyleContext model) {
        valueSet.addItem("all");
        valueSet.addItem("none");
        valueSet.addItem("cols");
        valueSet.addItem("rows");
        valueSet.addItem("groups");
        this.model = model;
    }
}
