/*
 * Named path made of fill and stroke segments, with a transform and a style.
 */
package com.belvovio.parser.internal.chart.render;

public interface PathDefinition extends NamedItem {
    PathSegment getFill();
    PathTransform getTransform();
    PathStyle getStyle();
    PathSegment getStroke();
}
