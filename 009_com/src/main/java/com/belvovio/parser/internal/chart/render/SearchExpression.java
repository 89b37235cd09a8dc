/*
 * Typed ElementCollection of EffectStyle with no further members.
 */
package com.belvovio.parser.internal.chart.render;

public interface SearchExpression extends ElementCollection<EffectStyle> {
}
