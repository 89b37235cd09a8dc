/*
 * Element2 subtype that adds no members; children still come through getChildren.
 */
package com.belvovio.parser.internal.chart.render;

public interface PathElement extends Element2
{
}
