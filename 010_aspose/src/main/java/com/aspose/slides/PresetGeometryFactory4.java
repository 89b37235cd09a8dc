/*
 * Builds one fixed preset shape definition and returns it as a GeometryGuides value. All of its
 * data goes to a single constructor call: adjust values, guide formulas, path points, geometry
 * paths, path data, and trailing drag handles. Each call creates a new instance, and the class
 * keeps no state.
 */
package com.aspose.slides;

/**
 * Holds only the static factory below and has no fields.
 */
class PresetGeometryFactory4
{
    /**
     * The constructor arguments are positional: the adjust values, then the formulas, points,
     * paths and path data, followed by the two handles as the final arguments.
     */
    public static GeometryGuides createPresetGeometry()
    {
        // There are two adjust values, adj1 and adj2, both defaulting to 33333, and nineteen
        // formulas from maxAdj2 to 3cd4, of which only the last three (cd4, cd2, 3cd4) set the
        // final flag true. Four path points, two geometry paths, one path-data entry with seven
        // command bytes and twelve long values, and two handles follow; the literal values are
        // passed through unchanged.
        return new GeometryGuides(new AdjustValue[]{
            new AdjustValue("adj1", 33333L),
            new AdjustValue("adj2", 33333L) },

        new GuideFormula[]{
            new GuideFormula("maxAdj2", (byte)0, 100000L, -27273042329602L, -27273042329604L, false),
            new GuideFormula("a2", (byte)11, 0L, 27273042316902L, -27273042329612L, false),
            new GuideFormula("x1", (byte)0, -27273042329604L, -27273042329613L, 100000L, false),
            new GuideFormula("g1", (byte)0, -27273042329603L, -27273042329614L, -27273042329602L, false),
            new GuideFormula("g2", (byte)1, -27273042329603L, 0L, -27273042329615L, false),
            new GuideFormula("maxAdj1", (byte)0, 100000L, -27273042329616L, -27273042329604L, false),
            new GuideFormula("a1", (byte)11, 0L, 27273042316901L, -27273042329617L, false),
            new GuideFormula("y1", (byte)0, -27273042329604L, -27273042329618L, 100000L, false),
            new GuideFormula("dx2", (byte)0, -27273042329619L, -27273042329602L, -27273042329603L, false),
            new GuideFormula("x2", (byte)1, -27273042329610L, 0L, -27273042329620L, false),
            new GuideFormula("dy2", (byte)0, -27273042329614L, -27273042329603L, -27273042329602L, false),
            new GuideFormula("y2", (byte)1, -27273042329611L, 0L, -27273042329622L, false),
            new GuideFormula("cx1", (byte)0, -27273042329614L, 1L, 2L, false),
            new GuideFormula("cy1", (byte)2, -27273042329623L, -27273042329611L, 2L, false),
            new GuideFormula("cx2", (byte)2, -27273042329621L, -27273042329610L, 2L, false),
            new GuideFormula("cy2", (byte)0, -27273042329619L, 1L, 2L, false),
            new GuideFormula("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
            new GuideFormula("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
            new GuideFormula("3cd4", (byte)0, -27273042329601L, 3L, 4L, true) },

        new PathPoint[]{
            new PathPoint(-27273042329626L, -27273042329627L, 0L),
            new PathPoint(-27273042329624L, -27273042329625L, -27273042329628L),
            new PathPoint(-27273042329608L, -27273042329607L, -27273042329629L),
            new PathPoint(-27273042329606L, -27273042329609L, -27273042329630L) },

        new GeometryPath[]{
            new GeometryPath(false, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, 27273042316901L, 0L, -27273042329617L, -27273042329608L, -27273042329619L),
            new GeometryPath(false, 27273042316902L, 0L, -27273042329612L, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, -27273042329614L, -27273042329609L) },

        new PathData[]{
            new PathData( new byte[]{
                1,
                2,
                2,
                2,
                2,
                2,
                0 },

            new long[]{
                -27273042329608L,
                -27273042329609L,
                -27273042329610L,
                -27273042329609L,
                -27273042329621L,
                -27273042329619L,
                -27273042329614L,
                -27273042329619L,
                -27273042329614L,
                -27273042329623L,
                -27273042329608L,
                -27273042329611L }
            , 0L, 0L, (byte)1, true, true) },

        new GeometryHandle(-27273042329608L, -27273042329609L), new GeometryHandle(-27273042329610L, -27273042329611L));
    }
}
