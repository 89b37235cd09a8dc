/*
 * Marker type over the format base that adds no members.
 */
package com.belvovio.parser.internal.chart.render;

public interface FormatMarker extends FormatBase {
}
