/*
 * Pairs an effect format, typed as Rule, with a ThreeDFormat.
 */
package com.belvovio.parser.internal.chart.render;

public interface EffectStyle {
    Rule getEffectFormat();

    ThreeDFormat getThreeDFormat();
}
