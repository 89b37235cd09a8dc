/*
 * Holds an optional name and a map from integer keys to strings; hasContent is true when the name
 * is non-empty or the map has at least one entry.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

public final class StyleSet {
    private String name;
    /**
     * getEntries returns this same map object, so entries added through it count toward
     * hasContent.
     */
    private Dictionary2<Integer, String> entries = new Dictionary2<Integer, String>();

    final Dictionary<Integer, String> getEntries() {
        return this.entries;
    }

    final boolean hasContent() {
        return !StringHelper.isNullOrEmpty(this.name) || this.entries.size() > 0;
    }

    StyleSet() {
    }
}
