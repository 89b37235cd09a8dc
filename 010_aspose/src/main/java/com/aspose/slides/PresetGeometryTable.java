/*
 * Builds one preset shape definition from literal tables: three adjustment defaults, guide
 * formulas, path commands, three shape handles, a single path and two path ranges, all passed to
 * one GeometryDefinition constructor. Each call creates a new definition and new arrays, so no
 * state is shared between calls. The negative long values recur across guides, commands, handles
 * and path parameters. For example, -27273042329606 appears in three guides, two commands and the
 * path, so changing one occurrence breaks its link to the others.
 */
package com.aspose.slides;

/**
 * Holds only the static builder and keeps no fields, so calls are independent of each other.
 */
class PresetGeometryTable
{
    /**
     * Returns a freshly built definition; nothing is cached, and everything comes from the
     * literals below.
     */
    public static GeometryDefinition buildGeometry()
    {
        // The adjustment defaults keep a fixed ratio: 23520 = 2 x 11760 = 4 x 5880. Handle 1
        // carries guide a1's three values (1000, 27273042316901, 36745) with 27273042316901 moved
        // to the front; handles 2 and 3 do the same with guides a2 and a3, and Long.MAX_VALUE
        // fills the other triple. Only cd4, cd2 and 3cd4 pass true as their last flag, and they
        // share the same first argument. Keep the 11 path command bytes and their 20 parameters in
        // step when editing the path.
        GeometryDefinition geometry = new GeometryDefinition(
				new GuideValue[]
            {
                // adjustment values with their defaults
                new GuideValue("adj1", 23520),
                new GuideValue("adj2", 5880),
                new GuideValue("adj3", 11760),
            },
            new GeomGuide[]
            {
                // guide formulas
                new GeomGuide("a1", (byte)11, 1000, 27273042316901L, 36745, false),
                new GeomGuide("ma1", (byte)1, 0, 0, -27273042329612L, false),
                new GeomGuide("ma3h", (byte)2, 73490, -27273042329613L, 4, false),
                new GeomGuide("ma3w", (byte)0, 36745, -27273042329602L, -27273042329603L, false),
                new GeomGuide("maxAdj3", (byte)9, -27273042329614L, -27273042329615L, 0L, false),
                new GeomGuide("a3", (byte)11, 1000, 27273042316903L, -27273042329616L, false),
                new GeomGuide("m4a3", (byte)0, -4, -27273042329617L, 1L, false),
                new GeomGuide("maxAdj2", (byte)1, 73490, -27273042329618L, -27273042329612L, false),
                new GeomGuide("a2", (byte)11, 0, 27273042316902L, -27273042329619L, false),
                new GeomGuide("dy1", (byte)0, -27273042329603L, -27273042329612L, 200000, false),
                new GeomGuide("yg", (byte)0, -27273042329603L, -27273042329620L, 100000, false),
                new GeomGuide("rad", (byte)0, -27273042329603L, -27273042329617L, 100000, false),
                new GeomGuide("dx1", (byte)0, -27273042329602L, 73490, 200000, false),
                new GeomGuide("y3", (byte)1, -27273042329607L, 0, -27273042329621L, false),
                new GeomGuide("y4", (byte)1, -27273042329607L, -27273042329621L, 0L, false),
                new GeomGuide("a", (byte)1, -27273042329622L, -27273042329623L, 0L, false),
                new GeomGuide("y2", (byte)1, -27273042329625L, 0, -27273042329627L, false),
                new GeomGuide("y1", (byte)1, -27273042329628L, 0, -27273042329623L, false),
                new GeomGuide("y5", (byte)1, -27273042329611L, 0, -27273042329629L, false),
                new GeomGuide("x1", (byte)1, -27273042329606L, 0, -27273042329624L, false),
                new GeomGuide("x3", (byte)1, -27273042329606L, -27273042329624L, 0L, false),
                new GeomGuide("x2", (byte)1, -27273042329606L, 0, -27273042329623L, false),
				new GeomGuide("cd4", (byte)0, -27273042329601L, 1, 4, true),
				new GeomGuide("cd2", (byte)0, -27273042329601L, 1, 2, true),
				new GeomGuide("3cd4", (byte)0, -27273042329601L, 3, 4, true)
            },
            new PathCommand[]
            {
				new PathCommand(-27273042329632L, -27273042329607L, 0), 
				new PathCommand(-27273042329606L, -27273042329630L, -27273042329634L), 
				new PathCommand(-27273042329631L, -27273042329607L, -27273042329635L), 
				new PathCommand(-27273042329606L, -27273042329629L, -27273042329636L)
            },
            new ShapeHandle[]
            {
				new ShapeHandle(false, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, 27273042316901L, 1000L, 36745L, -27273042329608L, -27273042329625L), 
				new ShapeHandle(false, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, 27273042316902L, 0L, -27273042329619L, -27273042329610L, -27273042329628L), 
				new ShapeHandle(false, 27273042316903L, 1000L, -27273042329616L, 9223372036854775807L, 9223372036854775807L, 9223372036854775807L, -27273042329633L, -27273042329609L)
            },
            new PathData[]
            {
                new PathData(
                    new byte[]			// path commands
                                            { 1, 3, 0, 1, 3, 0, 1, 2, 2, 2, 0 },
					new long[]		// command parameters
                                            { -27273042329606L, -27273042329629L, -27273042329623L, -27273042329623L, -27273042329636L, 21600000L, 
												-27273042329606L, -27273042329630L, -27273042329623L, -27273042329623L, -27273042329634L, 21600000L, 
												-27273042329631L, -27273042329625L, -27273042329632L, -27273042329625L, -27273042329632L, -27273042329626L, 
												-27273042329631L, -27273042329626L },
                    0, 0, (byte)1, true, true)
            },
            new PathRange(-27273042329631L, -27273042329625L),
			new PathRange(-27273042329632L, -27273042329626L)
        );

        // The definition is returned without further changes, so any setup has to go into the
        // constructor arguments above.
        return geometry;
    }
}
