/*
 * Empty marker interface that ShapeLockSettings extends.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeMarker
{
}
