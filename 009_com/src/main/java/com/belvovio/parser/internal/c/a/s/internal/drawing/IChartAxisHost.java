/*
 * Gives an implementing host one BoolValue through getDrawing.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

public interface IChartAxisHost {
    BoolValue getDrawing();
}
