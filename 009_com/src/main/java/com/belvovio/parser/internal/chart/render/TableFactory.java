/*
 * Builds one fixed LongMath description entirely from literal tables: no series defaults, five
 * named axis defaults, four arcs, a null argument, three path segment records and two points.
 */
package com.belvovio.parser.internal.chart.render;

class TableFactory {
    public static LongMath create() {
        // Each call returns a new LongMath from the same literals. The first and third path
        // segment records share identical byte and coordinate arrays and differ only in their
        // trailing byte and two flags; only the first axis default passes false as its last
        // argument.
        return new LongMath(new SeriesDefault[0], new AxisDefault[] {
                new AxisDefault("x4", (byte) 0, -27273042329602L, 3L,
                        4L, false),
                new AxisDefault("cd4", (byte) 0, -27273042329601L, 1L,
                        4L, true),
                new AxisDefault("wd4", (byte) 0, -27273042329602L, 1L,
                        4L, true),
                new AxisDefault("cd2", (byte) 0, -27273042329601L, 1L,
                        2L, true),
                new AxisDefault("3cd4", (byte) 0, -27273042329601L, 3L,
                        4L, true) },
                new GeometryArc[] { new GeometryArc(-27273042329612L, -27273042329607L, 0L), new GeometryArc(-27273042329606L, -27273042329611L, -27273042329613L), new GeometryArc(-27273042329614L, -27273042329607L, -27273042329615L), new GeometryArc(-27273042329606L, -27273042329609L, -27273042329616L) },
                null, new GeometryPathSegments[] {
                new GeometryPathSegments(new byte[] { 1, 2, 2, 0 }, new long[] { 0L, 0L, 2L, 0L, 1L, 2L }, 2L,
                        2L, (byte) 1, false, false),
                new GeometryPathSegments(new byte[] { 1, 2 }, new long[] { 2L, 4L, 3L, 4L }, 5L, 5L, (byte) 0,
                        true, false),
                new GeometryPathSegments(new byte[] { 1, 2, 2, 0 }, new long[] { 0L, 0L, 2L, 0L, 1L, 2L }, 2L,
                        2L, (byte) 0, true, true) },
                new GeometryPoint(-27273042329614L, -27273042329609L), new GeometryPoint(-27273042329612L, -27273042329607L)
                );
    }
}
