/*
 * Builds one fixed preset geometry entirely from literal tables. These are a single adjust value
 * "adj" of 29289, ten named guides, eight path commands, one handle, one path and two ranges. No
 * state is kept between calls.
 */
package com.aspose.slides;

class PresetShapeData {
    /**
     * Each call constructs a new GeometryDefinition from the same literals, so callers can change
     * the result without affecting later calls.
     */
    public static GeometryDefinition createPresetGeometry() {
        // Guide "a" and the handle both use the pair 0 and 50000. The path's command array has
        // nine entries, and its coordinate array has sixteen. The last three guides apply 1/4, 1/2
        // and 3/4 to the same operand, and only these three pass true as their final flag.
        return new GeometryDefinition(
                new GuideValue[] { new GuideValue("adj", 29289L) },
                new GeomGuide[] { new GeomGuide("a", (byte) 11, 0L, 27273042316901L, 50000L, false), new GeomGuide("x1", (byte) 0, -27273042329604L, -27273042329612L, 100000L, false), new GeomGuide("x2", (byte) 1, -27273042329610L, 0L, -27273042329613L, false), new GeomGuide("y2", (byte) 1, -27273042329611L, 0L, -27273042329613L, false), new GeomGuide("il", (byte) 0, -27273042329613L, 1L, 2L, false), new GeomGuide("ir", (byte) 1, -27273042329610L, 0L, -27273042329616L, false), new GeomGuide("ib", (byte) 1, -27273042329611L, 0L, -27273042329616L, false), new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true), new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true), new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) },
                new PathCommand[] { new PathCommand(-27273042329610L, -27273042329613L, 0L), new PathCommand(-27273042329610L, -27273042329615L, 0L), new PathCommand(-27273042329614L, -27273042329611L, -27273042329619L), new PathCommand(-27273042329613L, -27273042329611L, -27273042329619L), new PathCommand(-27273042329608L, -27273042329615L, -27273042329620L), new PathCommand(-27273042329608L, -27273042329613L, -27273042329620L), new PathCommand(-27273042329613L, -27273042329609L, -27273042329621L), new PathCommand(-27273042329614L, -27273042329609L, -27273042329621L) },
                new ShapeHandle[] { new ShapeHandle(false, 27273042316901L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329613L, -27273042329609L) },
                new PathData[] { new PathData(new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329613L, -27273042329613L, -27273042329609L, -27273042329614L, -27273042329609L, -27273042329610L, -27273042329613L, -27273042329610L, -27273042329615L, -27273042329614L, -27273042329611L, -27273042329613L, -27273042329611L, -27273042329608L, -27273042329615L }, 0L, 0L, (byte) 1, true, true) },
                new PathRange(-27273042329616L, -27273042329616L), new PathRange(-27273042329617L, -27273042329618L));
    }
}
