/*
 * A ChartView subtype that declares no members of its own.
 */
package com.belvovio.parser.internal.chart.render;

public interface TextureSource extends ChartView
{
}
