/*
 * Builds a new GeometryDefinition from fixed tables each time it is called, with no adjustable
 * values and no shape handles.
 */
package com.aspose.slides;

class PresetShapeDataB {
    /**
     * Passes an empty GuideValue array, and null rather than an empty array in the handle
     * position. The seven guides end with 3cd4, cd2, cd4 and wd12, which pass true as their last
     * argument. Six path commands follow, then one PathData with four command bytes ending in 0
     * and six long operands, then two ranges.
     */
    public static GeometryDefinition getPresetData() { return new GeometryDefinition(new GuideValue[] {},
        new GeomGuide[] {
            new GeomGuide("it", (byte)0, -27273042329603L, 7L, 12L, false),
            new GeomGuide("ir", (byte)0, -27273042329602L, 7L, 12L, false),
            new GeomGuide("ib", (byte)0, -27273042329603L, 11L, 12L, false),
            new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
            new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
            new GeomGuide("wd12", (byte)0, -27273042329602L, 1L, 12L, true)
        }, new PathCommand[] { new PathCommand(-27273042329608L, -27273042329609L, -27273042329615L),
        new PathCommand(-27273042329608L, -27273042329607L, -27273042329616L),
        new PathCommand(-27273042329608L, -27273042329611L, -27273042329617L),
        new PathCommand(-27273042329606L, -27273042329611L, -27273042329617L),
        new PathCommand(-27273042329610L, -27273042329611L, -27273042329617L),
        new PathCommand(-27273042329606L, -27273042329607L, 0) }, null, new PathData[] {
        new PathData(
            new byte[] { (byte)1, (byte)2, (byte)2, (byte)0 }, new long[] { -27273042329608L, -27273042329611L,
                -27273042329608L, -27273042329609L, -27273042329610L, -27273042329611L },
            0, 0, (byte)1, true, true) }, new PathRange(-27273042329618L, -27273042329612L),
        new PathRange(-27273042329613L, -27273042329614L)
    ); }
}
