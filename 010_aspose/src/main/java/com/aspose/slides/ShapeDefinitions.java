/*
 * Builds one preset shape geometry from constant tables: named guide values, formula guides, path
 * commands, a single path and two ranges.
 */
package com.aspose.slides;

class ShapeDefinitions {
    /**
     * A new GeometryDefinition is built on each call, so callers do not share one instance.
     */
    public static GeometryDefinition createShapeDefinitions() {
        // Arguments go in this order: two GuideValues, hf at 105146 and vf at 110557; nineteen
        // GeomGuides, each a name, a byte code, three long operands and a flag that is true only
        // for the last five; six PathCommands of three longs; a null argument; one PathData; then
        // two PathRanges. The PathData has six command bytes, five of them nonzero, and ten long
        // operands, twice that count, followed by two zero longs, a byte of 1 and two true flags.
        // The large negative constants recur across the tables and are kept exactly as written.
        return new GeometryDefinition(
                new GuideValue[] { new GuideValue("hf", 105146L), new GuideValue("vf", 110557L) },
                new GeomGuide[] {
                        new GeomGuide("swd2", (byte) 0, -27273042329626L, 27273042316901L, 100000L, false),
                        new GeomGuide("shd2", (byte) 0, -27273042329627L, 27273042316902L, 100000L, false),
                        new GeomGuide("svc", (byte) 0, -27273042329607L, 27273042316902L, 100000L, false),
                        new GeomGuide("dx1", (byte) 7, -27273042329612L, 1080000L, 0L, false),
                        new GeomGuide("dx2", (byte) 7, -27273042329612L, 18360000L, 0L, false),
                        new GeomGuide("dy1", (byte) 13, -27273042329613L, 1080000L, 0L, false),
                        new GeomGuide("dy2", (byte) 13, -27273042329613L, 18360000L, 0L, false),
                        new GeomGuide("x1", (byte) 1, -27273042329606L, 0L, -27273042329615L, false),
                        new GeomGuide("x2", (byte) 1, -27273042329606L, 0L, -27273042329616L, false),
                        new GeomGuide("x3", (byte) 1, -27273042329606L, -27273042329616L, 0L, false),
                        new GeomGuide("x4", (byte) 1, -27273042329606L, -27273042329615L, 0L, false),
                        new GeomGuide("y1", (byte) 1, -27273042329614L, 0L, -27273042329617L, false),
                        new GeomGuide("y2", (byte) 1, -27273042329614L, 0L, -27273042329618L, false),
                        new GeomGuide("it", (byte) 0, -27273042329623L, -27273042329616L, -27273042329615L, false),
                        new GeomGuide("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
                        new GeomGuide("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
                        new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
                        new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                        new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true), },
                new PathCommand[] {
                        new PathCommand(-27273042329606L, -27273042329609L, -27273042329628L),
                        new PathCommand(-27273042329619L, -27273042329623L, -27273042329629L),
                        new PathCommand(-27273042329620L, -27273042329624L, -27273042329630L),
                        new PathCommand(-27273042329606L, -27273042329611L, -27273042329630L),
                        new PathCommand(-27273042329621L, -27273042329624L, -27273042329630L),
                        new PathCommand(-27273042329622L, -27273042329623L, 0L) },
                null,
                new PathData[] {
                        new PathData(
                                new byte[] { 1, 2, 2, 2, 2, 0 },
                                new long[] { -27273042329619L, -27273042329623L, -27273042329606L, -27273042329609L,
                                        -27273042329622L, -27273042329623L, -27273042329621L, -27273042329624L,
                                        -27273042329620L, -27273042329624L },
                                0L, 0L, (byte) 1, true, true) },
                new PathRange(-27273042329620L, -27273042329625L),
                new PathRange(-27273042329621L, -27273042329624L)
        );
    }
}
