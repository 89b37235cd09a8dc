/*
 * Bundles a non-null ShapeSource with helpers built from its context: a ChartData formatter, a
 * StyleSheet, a LeaderLinesFormat layout and four separate Buffer instances. Every field is final
 * and created once in the constructor, so all callers holding this object share the same helpers
 * and buffers.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.checks.Preconditions;

class ShapeContext2 {
    private final ShapeSource source;
    private final LeaderLinesFormat layout;
    private final StyleSheet styles;
    private final Buffer bufferOne;

    private final Buffer bufferTwo;

    private final Buffer bufferThree;

    private final Buffer bufferFour;

    private final ChartData formatter;

    public ShapeContext2(ShapeSource source) {
        // A null source fails this check before any helper is built, since each helper needs
        // source.getContext().
        Preconditions.check(source != null);
        this.source = source;
        formatter = new ChartData(source.getContext());
        styles = new StyleSheet(source.getContext());
        bufferOne = new Buffer();
        bufferTwo = new Buffer();
        bufferThree = new Buffer();
        bufferFour = new Buffer();
        layout = new LeaderLinesFormat(source.getContext());
    }

    public final StyleSheet getStyles() { return styles; }

    public final ChartData getFormatter() { return formatter; }

    public final LeaderLinesFormat getLayout() { return layout; }

    public final Buffer getBufferOne() {
        return bufferOne;
    }

    public final Buffer getBufferTwo() {
        return bufferTwo;
    }

    public final Buffer getBufferThree() {
        return bufferThree;
    }

    public final Buffer getBufferFour() {
        return bufferFour;
    }

    public final ShapeSource getSource() {
        return source;
    }
}
