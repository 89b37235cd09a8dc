/*
 * Effective-data subtype with no members of its own.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShadowMarker extends EffectiveData {
}
