package com.belvovio.parser.internal.chart.render;

/**
 * Adds no members to ChartObject and only tags the type.
 */
public interface LineEffectView extends ChartObject {
}
