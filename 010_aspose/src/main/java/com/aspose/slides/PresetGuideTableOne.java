/*
 * Builds one preset shape geometry from a fixed table of constants and passes it, in order, to the
 * GeometryDefinition constructor. The table holds two adjust values (adj1 6250, adj2 0), 39 named
 * guides, four path commands, two handles, one path and two trailing ranges. Every call creates
 * new arrays and objects, so each caller gets its own definition. Changes to one returned value
 * never reach another.
 */
package com.aspose.slides;

/**
 * Has only the static builder and no state, so it never needs an instance.
 */
class PresetGuideTableOne {
    // Adjust values, guides, connection entries, handles and path of the preset shape.
    public static GeometryDefinition buildPresetGeometry() {
        // Guide a1 carries 27273042316901L with operands 0 and 12500, and the first handle carries
        // the same constant with bounds 0 and 12500. Likewise a2 and the second handle share
        // 27273042316902L with -10000 and 10000, so the two places hold matching bounds. Each
        // handle fills one of its two triples with Long.MAX_VALUE. Only cd4, cd2 and 3cd4, the
        // last three guides, pass true as the final flag. The path has seven command bytes and 28
        // coordinate values.
        return new GeometryDefinition(
                new GuideValue[]
            { new GuideValue("adj1", 6250L), new GuideValue("adj2", 0L) },
                new GeomGuide[]
            { new GeomGuide("a1", (byte) 11, 0L, 27273042316901L, 12500L, false), new GeomGuide("a2", (byte) 11, -10000L, 27273042316902L, 10000L, false), new GeomGuide("y1", (byte) 0, -27273042329603L, -27273042329612L, 100000L, false), new GeomGuide("dy2", (byte) 0, -27273042329614L, 10L, 3L, false), new GeomGuide("y2", (byte) 1, -27273042329614L, 0L, -27273042329615L, false), new GeomGuide("y3", (byte) 1, -27273042329614L, -27273042329615L, 0L, false), new GeomGuide("y4", (byte) 1, -27273042329611L, 0L, -27273042329614L, false), new GeomGuide("y5", (byte) 1, -27273042329618L, 0L, -27273042329615L, false), new GeomGuide("y6", (byte) 1, -27273042329618L, -27273042329615L, 0L, false), new GeomGuide("dx1", (byte) 0, -27273042329602L, -27273042329613L, 100000L, false), new GeomGuide("of2", (byte) 0, -27273042329602L, -27273042329613L, 50000L, false), new GeomGuide("x1", (byte) 4, -27273042329621L, 0L, 0L, false), new GeomGuide("dx2", (byte) 3, -27273042329622L, 0L, -27273042329622L, false), new GeomGuide("x2", (byte) 1, -27273042329608L, 0L, -27273042329624L, false), new GeomGuide("dx8", (byte) 3, -27273042329622L, -27273042329622L, 0L, false), new GeomGuide("x8", (byte) 1, -27273042329610L, 0L, -27273042329626L, false), new GeomGuide("dx3", (byte) 2, -27273042329624L, -27273042329627L, 6L, false), new GeomGuide("x3", (byte) 1, -27273042329625L, -27273042329628L, 0L, false), new GeomGuide("dx4", (byte) 2, -27273042329624L, -27273042329627L, 3L, false), new GeomGuide("x4", (byte) 1, -27273042329625L, -27273042329630L, 0L, false), new GeomGuide("x5", (byte) 2, -27273042329625L, -27273042329627L, 2L, false), new GeomGuide("x6", (byte) 1, -27273042329632L, -27273042329628L, 0L, false), new GeomGuide("x7", (byte) 2, -27273042329633L, -27273042329627L, 2L, false), new GeomGuide("x9", (byte) 1, -27273042329608L, -27273042329626L, 0L, false), new GeomGuide("x15", (byte) 1, -27273042329610L, -27273042329624L, 0L, false), new GeomGuide("x10", (byte) 1, -27273042329635L, -27273042329628L, 0L, false), new GeomGuide("x11", (byte) 1, -27273042329635L, -27273042329630L, 0L, false), new GeomGuide("x12", (byte) 2, -27273042329635L, -27273042329636L, 2L, false), new GeomGuide("x13", (byte) 1, -27273042329639L, -27273042329628L, 0L, false), new GeomGuide("x14", (byte) 2, -27273042329640L, -27273042329636L, 2L, false), new GeomGuide("x16", (byte) 1, -27273042329610L, 0L, -27273042329623L, false), new GeomGuide("xAdj", (byte) 1, -27273042329606L, -27273042329621L, 0L, false), new GeomGuide("il", (byte) 8, -27273042329625L, -27273042329635L, 0L, false), new GeomGuide("ir", (byte) 9, -27273042329627L, -27273042329636L, 0L, false), new GeomGuide("it", (byte) 0, -27273042329603L, -27273042329612L, 50000L, false), new GeomGuide("ib", (byte) 1, -27273042329611L, 0L, -27273042329646L, false), new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true), new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true), new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) },
                new PathCommand[]
            { new PathCommand(-27273042329639L, -27273042329614L, -27273042329648L), new PathCommand(-27273042329623L, -27273042329607L, -27273042329649L), new PathCommand(-27273042329632L, -27273042329618L, -27273042329650L), new PathCommand(-27273042329642L, -27273042329607L, 0L) },
                new ShapeHandle[]
            { new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, 12500L, -27273042329608L, -27273042329614L), new ShapeHandle(false, 27273042316902L, -10000L, 10000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329643L, -27273042329611L) },
                new PathData[]
            { new PathData(new byte[] { 1, 5, 5, 2, 5, 5, 0 }, new long[] { -27273042329625L, -27273042329614L, -27273042329629L, -27273042329616L, -27273042329631L, -27273042329617L, -27273042329632L, -27273042329614L, -27273042329633L, -27273042329616L, -27273042329634L, -27273042329617L, -27273042329627L, -27273042329614L, -27273042329636L, -27273042329618L, -27273042329641L, -27273042329620L, -27273042329640L, -27273042329619L, -27273042329639L, -27273042329618L, -27273042329638L, -27273042329620L, -27273042329637L, -27273042329619L, -27273042329635L, -27273042329618L }, 0L, 0L, (byte) 1, true, true) },
                new PathRange(-27273042329644L, -27273042329646L), new PathRange(-27273042329645L, -27273042329647L));
    }
}
