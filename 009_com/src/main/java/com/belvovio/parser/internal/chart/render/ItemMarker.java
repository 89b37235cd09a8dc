package com.belvovio.parser.internal.chart.render;

/**
 * Marker interface for segment nodes.
 *
 */
public interface ItemMarker extends ISegmentNode {
}
