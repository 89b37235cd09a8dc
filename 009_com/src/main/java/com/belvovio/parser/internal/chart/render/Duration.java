package com.belvovio.parser.internal.chart.render;

/**
 * Represents a time duration.
 */
public interface Duration extends StyleBase {
    /**
     * The duration is stored as a long count of ticks.
     */
    long getTicks();

    void setTicks(long value);
}
