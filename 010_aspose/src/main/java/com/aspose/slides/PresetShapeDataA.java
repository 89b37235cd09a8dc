/*
 * Builds a new GeometryDefinition from fixed tables each time it is called: one adjustable value,
 * named guides, path commands, a shape handle, one path and two ranges, all passed by position to
 * the constructor.
 */
package com.aspose.slides;

/**
 * Holds only the static factory and caches nothing, so each caller gets its own definition.
 */
class PresetShapeDataA {
    /**
     * The single guide value "adj" starts at 16667. The ten GeomGuide entries run from a to cd4,
     * and only 3cd4, cd2 and cd4 pass true as their last argument. The ShapeHandle shares the
     * positive constant 27273042316901L and the values 0 and 50000L with guide a, and it puts
     * Long.MAX_VALUE in three slots. The large negative constants recur across the guides,
     * commands, handle and path data and are passed on unchanged. The PathData has nine command
     * bytes ending in 0 and 24 long operands.
     */
    public static GeometryDefinition getPresetData() { return new GeometryDefinition(new GuideValue[] { new GuideValue(
                "adj", 16667) }, new GeomGuide[] { new GeomGuide("a", (byte)11, 0, 27273042316901L, 50000L, false),
                                                       new GeomGuide("x1", (byte)0, -27273042329604L,
                                                               -27273042329612L, 100000L, false),
                                                       new GeomGuide("x2", (byte)1, -27273042329610L, 0,
                                                               -27273042329613L, false),
                                                       new GeomGuide("y2", (byte)1, -27273042329611L, 0,
                                                               -27273042329613L, false),
                                                       new GeomGuide("il", (byte)0, -27273042329613L, 29289L, 100000L,
                                                               false),
                                                       new GeomGuide("ir", (byte)1, -27273042329610L, 0,
                                                               -27273042329616L, false),
                                                       new GeomGuide("ib", (byte)1, -27273042329611L, 0,
                                                               -27273042329616L, false),
                                                       new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                                                       new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                                                       new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true) },
            new PathCommand[] { new PathCommand(-27273042329606L, -27273042329609L, -27273042329619L),
                new PathCommand(-27273042329608L, -27273042329607L, -27273042329620L),
                new PathCommand(-27273042329606L, -27273042329611L, -27273042329621L),
                new PathCommand(-27273042329610L, -27273042329607L, 0) },
            new ShapeHandle[] {
                new ShapeHandle(false, 27273042316901L, 0, 50000L, Long.MAX_VALUE, Long.MAX_VALUE,
                    Long.MAX_VALUE, -27273042329613L, -27273042329609L) },
            new PathData[] {
                new PathData(
                    new byte[] { (byte)1, (byte)3, (byte)2, (byte)3, (byte)2, (byte)3, (byte)2, (byte)3, (byte)0 },
                    new long[] { -27273042329608L, -27273042329613L, -27273042329613L, -27273042329613L,
                        -27273042329620L, -27273042329621L, -27273042329614L, -27273042329609L, -27273042329613L,
                        -27273042329613L, -27273042329619L, -27273042329621L, -27273042329610L, -27273042329615L,
                        -27273042329613L, -27273042329613L, 0, -27273042329621L, -27273042329613L, -27273042329611L,
                        -27273042329613L, -27273042329613L, -27273042329621L, -27273042329621L },
                    0, 0, (byte)1, true, true) },
            new PathRange(-27273042329616L, -27273042329616L),
            new PathRange(-27273042329617L, -27273042329618L)); }
}
