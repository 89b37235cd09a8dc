/*
 * Builds a new LongMath on each call, with no adjust values or formula tokens and two fixed path
 * segments, each drawn on a 10 by 10 extent.
 */
package com.belvovio.parser.internal.chart.render;

class DefaultEffectStyles {

    public static LongMath createDefaultStyles() {
        // The first segment pairs six command bytes with six x,y points, while the second has five
        // command bytes but only four points.
        LongMath result =new LongMath(new AdjustValue[0], new FormulaToken[0], null, null,
                new GeometryPathSegments[]{
                        new GeometryPathSegments(
                                new byte[]{1, 2, 1, 2, 1, 2},
                                new long[]{0, 0, 10, 10, 0, 10, 10, 0, 5, 0, 5, 10},
                                10, 10, (byte) 0,true, false),

                        new GeometryPathSegments(
                                new byte[]{1, 2, 2, 2, 0},
                                new long[]{0, 0, 0, 10, 10, 10, 10, 0},
                                10, 10, (byte) 1,false,  true)
                }, null, null);
        return result;
    }
}
