/*
 * Pairs two text outlines, read as a start and an end.
 */
package com.belvovio.parser.internal.chart.render;

public interface ElementPair
{
    TextOutline getStart();

    TextOutline getEnd();
}
