/*
 * Pairs two editable shape infos with actions that apply the first or the second.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeInfoPair {

    ShapeInfo getFirst();

    void setFirst(ShapeInfo value);

    ShapeInfo getSecond();

    void setSecond(ShapeInfo value);

    ShapeActions getActions();

}
