/*
 * Subtype of ShapeTreeEntry that adds no members of its own.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeWrapper extends ShapeTreeEntry
{

}
