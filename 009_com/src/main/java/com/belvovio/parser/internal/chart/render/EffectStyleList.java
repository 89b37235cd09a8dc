/*
 * Extends the raw, untyped ElementCollection and declares no members of its own.
 */
package com.belvovio.parser.internal.chart.render;

public interface EffectStyleList extends ElementCollection {
}
