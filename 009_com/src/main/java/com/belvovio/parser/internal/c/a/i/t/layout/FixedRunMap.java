/*
 * Returns one fixed style sheet for every character position, in place of the per-character run
 * lookup that RunItemMap does.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.psd.text.StyleSheet;

public class FixedRunMap extends RunItemMap {
    private StyleSheet item;

    public FixedRunMap(StyleSheet item) {
        this.item = item;
    }

    @Override
    public StyleSheet getItemAt(int position) {
        return this.item;
    }

    @Override
    public int getItemIndex(int position) {
        // Index 0 for any position, because only one style exists.
        return 0;
    }
}
