/*
 * Adds no members and only extends ShapeFlags as a separate type.
 */
package com.belvovio.parser.internal.chart.render;

public interface FlaggedShape extends ShapeFlags {
}
