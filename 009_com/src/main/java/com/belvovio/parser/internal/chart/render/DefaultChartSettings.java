/*
 * Supplies one fixed default description as a LongMath built from literal tables: one adjust
 * value, nine named axis defaults, five arcs, one path, three segment lists and two points.
 */
package com.belvovio.parser.internal.chart.render;

class DefaultChartSettings
{
    /**
     * Every call builds new arrays and new objects, so callers never share an instance.
     */
    public static LongMath createDefaults()
    {
        // In each segment list the long array holds two values per code 1 or 2, four per code 3
        // and none for code 0: 2+4+2+4+0 = 12, 2+4+4+0 = 10 and 2+4+4+2+4+2 = 18. Of the nine axis
        // defaults, only the last four pass true as their final argument. The path entry alone
        // uses Long.MAX_VALUE, in its first three value slots.
        return new LongMath(
            new AdjustValue[]{new AdjustValue("adj", 25000)},
            new AxisDefault[]{
                new AxisDefault("maxAdj", (byte)0, 50000, -27273042329603L, -27273042329604L, false), new AxisDefault("a", (byte)11, 0, 27273042316901L, -27273042329612L, false), new AxisDefault("y1", (byte)0, -27273042329604L, -27273042329613L, 200000, false), new AxisDefault("y2", (byte)1, -27273042329614L, -27273042329614L, 0, false), new AxisDefault("y3", (byte)1, -27273042329611L, 0, -27273042329614L, false), new AxisDefault("3cd4", (byte)0, -27273042329601L, 3, 4, true), new AxisDefault("cd2", (byte)0, -27273042329601L, 1, 2, true), new AxisDefault("cd4", (byte)0, -27273042329601L, 1, 4, true), new AxisDefault("wd2", (byte)0, -27273042329602L, 1, 2, true)},
            new GeometryArc[]{
                new GeometryArc(-27273042329606L, -27273042329615L, -27273042329617L), new GeometryArc(-27273042329606L, -27273042329609L, -27273042329617L), new GeometryArc(-27273042329608L, -27273042329607L, -27273042329618L), new GeometryArc(-27273042329606L, -27273042329611L, -27273042329619L), new GeometryArc(-27273042329610L, -27273042329607L, 0)
            },
            new GeometryPath[]{
                new GeometryPath(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0, -27273042329612L, -27273042329606L, -27273042329615L)
            },
            new GeometryPathSegments[]{
                new GeometryPathSegments(new byte[]{1, 3, 2, 3, 0}, new long[]{-27273042329608L, -27273042329614L, -27273042329620L, -27273042329614L, -27273042329618L, -10800000L, -27273042329610L, -27273042329616L, -27273042329620L, -27273042329614L, 0, -27273042329618L}, 0, 0, (byte)1, false, false),
                new GeometryPathSegments(new byte[]{1, 3, 3, 0}, new long[]{-27273042329608L, -27273042329614L, -27273042329620L, -27273042329614L, -27273042329618L, -27273042329618L, -27273042329620L, -27273042329614L, 0, -27273042329618L}, 0, 0, (byte)2, false, false),
                new GeometryPathSegments(new byte[]{1, 3, 3, 2, 3, 2}, new long[]{-27273042329610L, -27273042329614L, -27273042329620L, -27273042329614L, 0, -27273042329618L, -27273042329620L, -27273042329614L, -27273042329618L, -27273042329618L, -27273042329610L, -27273042329616L, -27273042329620L, -27273042329614L, 0, -27273042329618L, -27273042329608L, -27273042329614L}, 0, 0, (byte)0, true, false)
            },
            new GeometryPoint(-27273042329608L, -27273042329615L),
            new GeometryPoint(-27273042329610L, -27273042329616L));
    }

}
