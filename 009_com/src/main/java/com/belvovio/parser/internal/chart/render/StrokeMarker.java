/*
 * Visual effect type that declares no members of its own.
 */
package com.belvovio.parser.internal.chart.render;

public interface StrokeMarker extends VisualEffect {
}
