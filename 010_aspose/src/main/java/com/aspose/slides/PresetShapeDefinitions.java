/*
 * Builds a single preset shape geometry from literal tables and returns it as a
 * GeometryDefinition. The tables are two named adjust values, a list of named guides, four path
 * commands, two drag handles, one path and two path ranges, passed to the constructor in that
 * order. Each call allocates new arrays and objects, and the class holds no state of its own.
 */
package com.aspose.slides;

class PresetShapeDefinitions
{
    /**
     * Takes no input, so every call builds the same geometry from the same literals.
     */
    public static GeometryDefinition createDefinitions()
    {
        // The two GuideValue entries give adj1 and adj2 the starting values 25000 and 16667. Each
        // GeomGuide takes a name, a byte selector, three long operands and a flag. The flag is
        // true only for the last six guides, ssd8 through 3cd4, and false for the 25 before them.
        // The two handles mirror each other: the first has Long.MAX_VALUE as its second to fourth
        // arguments and the second has it as its fifth to seventh. The PathData holds eight
        // command bytes and eighteen coordinates. Its last coordinate pair repeats its first pair,
        // which also opens the first PathCommand.
        return new GeometryDefinition(
            new GuideValue[] { new GuideValue("adj1", 25000L), new GuideValue("adj2", 16667L) },
            new GeomGuide[]
            {
                new GeomGuide("a1", (byte)11, 1L, 27273042316901L, 75000L, false),
                new GeomGuide("maxAdj2", (byte) 0, 70000L, -27273042329602L, -27273042329604L, false),
                new GeomGuide("a2", (byte)11, 0L, 27273042316902L, -27273042329613L, false), new GeomGuide("ad1", (byte) 0, -27273042329603L, -27273042329612L, 100000L, false), new GeomGuide("ad2", (byte) 0, -27273042329604L, -27273042329614L, 100000L, false), new GeomGuide("xB", (byte)1, -27273042329610L, 0L, -27273042329616L, false), new GeomGuide("yB", (byte)1, -27273042329609L, -27273042329637L, 0L, false), new GeomGuide("alfa", (byte) 0, -27273042329638L, 1L, 14L, false), new GeomGuide("dx0", (byte)15, -27273042329637L, -27273042329619L, 0L, false), new GeomGuide("xC", (byte)1, -27273042329617L, 0L, -27273042329620L, false), new GeomGuide("dx1", (byte)15, -27273042329615L, -27273042329619L, 0L, false), new GeomGuide("yF", (byte)1, -27273042329618L, -27273042329615L, 0L, false), new GeomGuide("xF", (byte)1, -27273042329617L, -27273042329622L, 0L, false), new GeomGuide("xE", (byte)1, -27273042329624L, -27273042329620L, 0L, false), new GeomGuide("yE", (byte)1, -27273042329623L, -27273042329637L, 0L, false), new GeomGuide("dy2", (byte)1, -27273042329626L, 0L, -27273042329609L, false), new GeomGuide("dy22", (byte) 0, -27273042329627L, 1L, 2L, false), new GeomGuide("dy3", (byte) 0, -27273042329603L, 1L, 20L, false), new GeomGuide("yD", (byte)1, -27273042329609L, -27273042329628L, -27273042329629L, false), new GeomGuide("dy4", (byte) 0, -27273042329639L, 1L, 1L, false), new GeomGuide("yP1", (byte)1, -27273042329639L, -27273042329631L, 0L, false), new GeomGuide("xP1", (byte)16, -27273042329640L, 0L, 0L, false), new GeomGuide("dy5", (byte) 0, -27273042329639L, 1L, 2L, false), new GeomGuide("yP2", (byte)1, -27273042329623L, -27273042329634L, 0L, false), new GeomGuide("xP2", (byte)16, -27273042329641L, 0L, 0L, false), new GeomGuide("ssd8", (byte) 0, -27273042329604L, 1L, 8L, true), new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true), new GeomGuide("hd6", (byte) 0,-27273042329603L, 1L, 6L, true), new GeomGuide("wd6", (byte) 0, -27273042329602L, 1L, 6L, true), new GeomGuide("wd4", (byte) 0,-27273042329602L, 1L, 4L, true), new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) }, new PathCommand[] {new PathCommand(-27273042329608L, -27273042329611L, -27273042329638L), new PathCommand(-27273042329621L, -27273042329609L, -27273042329642L), new PathCommand(-27273042329610L, -27273042329630L, 0L), new PathCommand(-27273042329625L, -27273042329626L, -27273042329638L) },
            new ShapeHandle[]
            {
                new ShapeHandle(false, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L,
                    27273042316901L, 1L, 75000L, -27273042329624L, -27273042329623L),
                new ShapeHandle(false, 27273042316902L, 0L, -27273042329613L, 9223372036854775807L,
                    9223372036854775807L, 9223372036854775807L, -27273042329617L, -27273042329618L)
            },
            new PathData[]
            {
                new PathData(new byte[] { (byte)1, (byte)4, (byte)2, (byte)2, (byte)2, (byte)2, (byte)4, (byte)0 },
                new long[]
                {
                    -27273042329608L, -27273042329611L, -27273042329633L, -27273042329632L, -27273042329617L,
                    -27273042329618L, -27273042329621L, -27273042329609L, -27273042329610L, -27273042329630L,
                    -27273042329625L, -27273042329626L, -27273042329624L, -27273042329623L, -27273042329636L,
                    -27273042329635L, -27273042329608L, -27273042329611L
                }, 0L, 0L, (byte)1, true, true)
            },
            new PathRange(-27273042329608L, -27273042329609L),
            new PathRange(-27273042329610L, -27273042329611L));
    }
}
