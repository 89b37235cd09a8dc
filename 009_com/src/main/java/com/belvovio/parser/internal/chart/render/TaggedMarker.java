/*
 * Empty interface used as the element type of TabCollection.
 */
package com.belvovio.parser.internal.chart.render;

public interface TaggedMarker
{
}
