/*
 * Builds a fixed set of chart defaults: ten AxisDefault entries, four GeometryArc entries, one
 * ChartFormatDefault and two GeometryPoint values, all hard-coded. It packs them into a LongMath
 * together with an empty SeriesDefault array and a null fourth argument. Each call constructs new
 * arrays and objects, so no state is shared between callers.
 */
package com.belvovio.parser.internal.chart.render;

class DefaultsFactory {

    public static LongMath createDefaults() {

        // The first five entries pass false as the last flag and use the large negative constants
        // or 2700000 in the fourth and fifth arguments. The last five pass true and use small
        // pairs instead: 1 and 2, 3 and 4, or 1 and 4.
        AxisDefault[] axes = new AxisDefault[]{
                new AxisDefault("idx", (byte) 7, -27273042329617L, 2700000L, 0L, false),
                new AxisDefault("idy", (byte) 13, -27273042329618L, 2700000L, 0L, false),
                new AxisDefault("ir", (byte) 1, -27273042329606L, -27273042329612L, 0L, false),
                new AxisDefault("it", (byte) 1, -27273042329607L, 0L, -27273042329613L, false),
                new AxisDefault("ib", (byte) 1, -27273042329607L, -27273042329613L, 0L, false),
                new AxisDefault("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
                new AxisDefault("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
                new AxisDefault("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                new AxisDefault("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new AxisDefault("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
        };

        // The fourth arc passes 0 as its third argument, where the other three pass a constant.
        // Several constants here also appear among the axis entries and in the format below, so
        // changing one value may require changing it in each place.
        GeometryArc[] arcs = new GeometryArc[]{

                new GeometryArc(
                        -27273042329606L,
                        -27273042329609L,
                        -27273042329619L),

                new GeometryArc(
                        -27273042329608L,
                        -27273042329607L,
                        -27273042329620L),

                new GeometryArc(
                        -27273042329606L,
                        -27273042329611L,
                        -27273042329621L),

                new GeometryArc(
                        -27273042329610L,
                        -27273042329607L, 0L),

        };

        // A single format: a five-entry byte array, a ten-entry long array written two values per
        // line, then two zero longs, a byte and two true flags.
        ChartFormatDefault[] formats = new ChartFormatDefault[]{

                new ChartFormatDefault(
                        new byte[]
                                {
                                        1, 2, 3, 2, 0
                                },
                        new long[]
                                {
                                        -27273042329608L, -27273042329609L,
                                        -27273042329606L, -27273042329609L,
                                        -27273042329617L, -27273042329618L,
                                        -27273042329619L, -27273042329620L,
                                        -27273042329608L, -27273042329611L,
                                },
                        0L, 0L,
                        (byte) 1, true, true)
        };

        GeometryPoint connectorRatio = new GeometryPoint(
                -27273042329608L, -27273042329615L);


        GeometryPoint connectorMargin =  new GeometryPoint(
                -27273042329614L, -27273042329616L);

        // The LongMath arguments are positional: the empty series array, axes, arcs, null,
        // formats, then connectorRatio and connectorMargin in that order.
        return new LongMath(
                new SeriesDefault[0],
                axes, arcs, null, formats, connectorRatio, connectorMargin);
    }

}
