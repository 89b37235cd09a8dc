/*
 * Pairs a StyleContext with a String-keyed dictionary that the constructor creates empty for each
 * instance.
 */
package com.belvovio.parser.internal.chart.render.engine.internal.css;

import com.belvovio.parser.internal.chart.render.engine.Collections.Generic.Dictionary;

public class StyleCache {
    private StyleContext style;

    private Dictionary<String, Object> cache;

    public StyleCache(StyleContext style) {
        this.cache = new Dictionary<String, Object>();
        this.style = style;
    }
}
