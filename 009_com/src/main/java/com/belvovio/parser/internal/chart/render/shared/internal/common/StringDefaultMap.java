/*
 * DefaultMap keyed by String, with either a given default or, from the empty constructor, null.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.common;

public class StringDefaultMap<T> extends com.belvovio.parser.internal.chart.render.shared.internal.common.DefaultMap<String, T> {
    public StringDefaultMap() {
    }

    public StringDefaultMap(Class<T> valueType, T value) {
        super(String.class, valueType, value);
    }
}
