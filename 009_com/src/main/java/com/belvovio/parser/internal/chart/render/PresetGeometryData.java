/*
 * Builds the fixed parameter set for one preset geometry and returns it as a LongMath value. The
 * factory allocates every array and object anew on each call, so two results never share an array,
 * and a caller may change one result without touching another. LongMath takes the data by position
 * in one fixed order: series defaults (empty here), axis defaults, arcs, a null slot, chart
 * formats, and two GeometryPoint values last.
 */
package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides information about preset geometry data;
/// </summary>
class PresetGeometryData {
    /// <summary>
    /// Creates new dynamic geometry shape.
    /// </summary>
    public static LongMath createGeometry() {
        // The arguments must stay in the order the LongMath constructor expects, since nothing but
        // position tells them apart. Of the 29 AxisDefault entries, only the last three (cd4, cd2,
        // 3cd4) pass true as their final flag. In each of the five ChartFormatDefault entries, the
        // long array is exactly twice as long as the count of nonzero bytes in its byte array: 15
        // nonzero bytes and 30 longs in the first, 12 and 24, 7 and 14, 19 and 38, and 4 and 8 in
        // the last. Only the last two formats set their first flag, and only the last sets its
        // second.
        return new LongMath(
            new SeriesDefault[] { },

            new AxisDefault[] {
                new AxisDefault("dx2", (byte)0, -27273042329604L, 3L, 8L, false),
                new AxisDefault("g9", (byte)1, -27273042329607L, 0L, -27273042329612L, false),
                new AxisDefault("g10", (byte)1, -27273042329607L, -27273042329612L, 0L, false),
                new AxisDefault("g11", (byte)1, -27273042329606L, 0L, -27273042329612L, false),
                new AxisDefault("g12", (byte)1, -27273042329606L, -27273042329612L, 0L, false),
                new AxisDefault("g13", (byte)0, -27273042329604L, 3L, 4L, false),
                new AxisDefault("g14", (byte)0, -27273042329617L, 1L, 16L, false),
                new AxisDefault("g15", (byte)0, -27273042329617L, 1L, 8L, false),
                new AxisDefault("g16", (byte)0, -27273042329617L, 3L, 16L, false),
                new AxisDefault("g17", (byte)0, -27273042329617L, 5L, 16L, false),
                new AxisDefault("g18", (byte)0, -27273042329617L, 7L, 16L, false),
                new AxisDefault("g19", (byte)0, -27273042329617L, 9L, 16L, false),
                new AxisDefault("g20", (byte)0, -27273042329617L, 11L, 16L, false),
                new AxisDefault("g21", (byte)0, -27273042329617L, 3L, 4L, false),
                new AxisDefault("g22", (byte)0, -27273042329617L, 13L, 16L, false),
                new AxisDefault("g23", (byte)0, -27273042329617L, 7L, 8L, false),
                new AxisDefault("g24", (byte)1, -27273042329613L, -27273042329618L, 0L, false),
                new AxisDefault("g25", (byte)1, -27273042329613L, -27273042329620L, 0L, false),
                new AxisDefault("g26", (byte)1, -27273042329613L, -27273042329621L, 0L, false),
                new AxisDefault("g27", (byte)1, -27273042329613L, -27273042329625L, 0L, false),
                new AxisDefault("g28", (byte)1, -27273042329615L, -27273042329619L, 0L, false),
                new AxisDefault("g29", (byte)1, -27273042329615L, -27273042329622L, 0L, false),
                new AxisDefault("g30", (byte)1, -27273042329615L, -27273042329623L, 0L, false),
                new AxisDefault("g31", (byte)1, -27273042329615L, -27273042329624L, 0L, false),
                new AxisDefault("g32", (byte)1, -27273042329615L, -27273042329626L, 0L, false),
                new AxisDefault("g33", (byte)1, -27273042329615L, -27273042329627L, 0L, false),
                new AxisDefault("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                new AxisDefault("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                new AxisDefault("3cd4", (byte)0, -27273042329601L, 3L, 4L, true) },

            new GeometryArc[] {
                new GeometryArc(-27273042329610L, -27273042329607L, 0L),
                new GeometryArc(-27273042329606L, -27273042329611L, -27273042329638L),
                new GeometryArc(-27273042329608L, -27273042329607L, -27273042329639L),
                new GeometryArc(-27273042329606L, -27273042329609L, -27273042329640L) },

            null,

            new ChartFormatDefault[] {
                new ChartFormatDefault(
                    new byte[] { 1, 2, 2, 2, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 },
                    new long[] {
                        -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L,
                        -27273042329611L, -27273042329608L, -27273042329611L, -27273042329606L, -27273042329613L,
                        -27273042329615L, -27273042329607L, -27273042329632L, -27273042329607L, -27273042329632L,
                        -27273042329614L, -27273042329637L, -27273042329614L, -27273042329637L, -27273042329607L,
                        -27273042329616L, -27273042329607L, -27273042329636L, -27273042329630L, -27273042329636L,
                        -27273042329628L, -27273042329635L, -27273042329628L, -27273042329635L, -27273042329629L }, 0L, 0L, (byte)1, false, false),

                new ChartFormatDefault(
                    new byte[] { 1, 2, 2, 2, 0, 1, 2, 2, 2, 2, 2, 2, 2, 0 },
                    new long[] {
                        -27273042329636L, -27273042329630L, -27273042329636L, -27273042329628L, -27273042329635L,
                        -27273042329628L, -27273042329635L, -27273042329629L, -27273042329632L, -27273042329607L,
                        -27273042329632L, -27273042329614L, -27273042329633L, -27273042329614L, -27273042329633L,
                        -27273042329631L, -27273042329634L, -27273042329631L, -27273042329634L, -27273042329614L,
                        -27273042329637L, -27273042329614L, -27273042329637L, -27273042329607L }, 0L, 0L, (byte)5, false, false),

                new ChartFormatDefault(
                    new byte[] { 1, 2, 2, 0, 1, 2, 2, 2, 0 },
                    new long[] {
                        -27273042329606L, -27273042329613L, -27273042329615L, -27273042329607L, -27273042329616L,
                        -27273042329607L, -27273042329633L, -27273042329631L, -27273042329634L, -27273042329631L,
                        -27273042329634L, -27273042329614L, -27273042329633L, -27273042329614L }, 0L, 0L, (byte)4, false, false),

                new ChartFormatDefault(
                    new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0, 1, 2, 1, 2, 1, 2, 2, 2 },
                    new long[] {
                        -27273042329606L, -27273042329613L, -27273042329635L, -27273042329629L, -27273042329635L,
                        -27273042329628L, -27273042329636L, -27273042329628L, -27273042329636L, -27273042329630L,
                        -27273042329616L, -27273042329607L, -27273042329637L, -27273042329607L, -27273042329637L,
                        -27273042329614L, -27273042329632L, -27273042329614L, -27273042329632L, -27273042329607L,
                        -27273042329615L, -27273042329607L, -27273042329635L, -27273042329629L, -27273042329636L,
                        -27273042329630L, -27273042329637L, -27273042329607L, -27273042329632L, -27273042329607L,
                        -27273042329633L, -27273042329614L, -27273042329633L, -27273042329631L, -27273042329634L,
                        -27273042329631L, -27273042329634L, -27273042329614L }, 0L, 0L, (byte)0, true, false),

                new ChartFormatDefault(
                    new byte[] { 1, 2, 2, 2, 0 },
                    new long[] {
                        -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L,
                        -27273042329611L, -27273042329608L, -27273042329611L }, 0L, 0L, (byte)0, true, true) },

            new GeometryPoint(-27273042329608L, -27273042329609L),
            new GeometryPoint(-27273042329610L, -27273042329611L));
    }
}
