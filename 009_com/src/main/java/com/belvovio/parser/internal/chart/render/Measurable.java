package com.belvovio.parser.internal.chart.render;

/**
 * Defines physically measurable object.
 */
public interface Measurable extends ChartView {
}
