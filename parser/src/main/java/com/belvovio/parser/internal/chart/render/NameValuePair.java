/*
 * Immutable pairing of a double value with a text label, both set once in the constructor and read
 * through getters.
 */
package com.belvovio.parser.internal.chart.render;

class NameValuePair {
    private final double value;
    private final String text;

    public NameValuePair(final double value, final String text) {
        this.value = value;
        this.text = text;
    }

    public final double getValue() {
        return this.value;
    }

    public final String getText() {
        return this.text;
    }
}
