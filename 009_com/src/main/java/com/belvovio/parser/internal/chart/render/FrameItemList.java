/*
 * Declares a typed collection of ValueItem elements and adds no members.
 */
package com.belvovio.parser.internal.chart.render;

public interface FrameItemList extends TypedCollection<ValueItem> {
}
