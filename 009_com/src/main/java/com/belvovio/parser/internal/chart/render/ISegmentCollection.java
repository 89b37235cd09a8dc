/*
 * Declares a typed collection of ISegment items with no extra members.
 */
package com.belvovio.parser.internal.chart.render;

public interface ISegmentCollection extends TypedCollection<ISegment> {
}
