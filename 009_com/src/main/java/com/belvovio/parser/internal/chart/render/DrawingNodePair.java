/*
 * Holds two drawing nodes, read through the first and second accessors.
 */
package com.belvovio.parser.internal.chart.render;

public interface DrawingNodePair
{
    DrawingNode getFirst();

    DrawingNode getSecond();
}
