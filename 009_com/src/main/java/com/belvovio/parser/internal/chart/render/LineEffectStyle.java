/*
 * Pairs a BorderLine with an effect format typed as Rule.
 */
package com.belvovio.parser.internal.chart.render;

public interface LineEffectStyle {
    BorderLine getLine();

    Rule getEffectFormat();
}
