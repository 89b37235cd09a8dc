/*
 * Builds one fixed shape definition from constant tables and returns it as a new GeometryGuides.
 * The tables hold four adjust values with defaults, twenty-two named guide formulas, four path
 * points, four geometry paths, one path-data record and two handles. Nothing is cached, so each
 * call allocates new arrays and a new object.
 */
package com.aspose.slides;

/**
 * The first handle's coordinates equal the first pair of the path data and the last two arguments
 * of the fourth GeometryPath, so these three places move together.
 */
class PresetGeometryOne
{
	/**
	 * The tables refer to one another through shared constants: guide a1 and the first
	 * GeometryPath both carry 27273042316901L and -27273042329614L, and guides a2, a3 and a4
	 * repeat this with the second, third and fourth paths, so editing one side means editing the
	 * other.
	 */
	public static GeometryGuides createGeometry()
	{
		// In every GeometryPath one argument triple is all Long.MAX_VALUE while the other carries
		// values; the first two paths fill the first triple and the last two fill the second. The
		// path-data long array holds two values per non-zero command byte, eleven bytes and
		// twenty-two longs, and the command list ends in 0. The final GuideFormula flag is true
		// only for the last three guides, 3cd4, cd2 and cd4.
		return new GeometryGuides(new AdjustValue[]
		{
			new AdjustValue("adj1", 25000),
			new AdjustValue("adj2", 25000),
			new AdjustValue("adj3", 25000),
			new AdjustValue("adj4", 64977),
		},
		new GuideFormula[]
		{
			new GuideFormula("maxAdj2", (byte) 0, 50000, -27273042329602L, -27273042329604L, false),
            new GuideFormula("a2", (byte) 11, 0, 27273042316902L, -27273042329612L, false),
            new GuideFormula("maxAdj1", (byte) 0, -27273042329613L, 2, 1, false),
            new GuideFormula("a1", (byte) 11, 0, 27273042316901L, -27273042329614L, false),
            new GuideFormula("maxAdj3", (byte) 0, 100000, -27273042329603L, -27273042329604L, false),
            new GuideFormula("a3", (byte) 11, 0, 27273042316903L, -27273042329616L, false),
            new GuideFormula("q2", (byte) 0, -27273042329617L, -27273042329604L, -27273042329603L, false),
            new GuideFormula("maxAdj4", (byte) 1, 100000, 0, -27273042329618L, false),
            new GuideFormula("a4", (byte) 11, 0, 27273042316904L, -27273042329619L, false),
            new GuideFormula("dx1", (byte) 0, -27273042329604L, -27273042329613L, 100000, false),
            new GuideFormula("dx2", (byte) 0, -27273042329604L, -27273042329615L, 200000, false),
            new GuideFormula("x1", (byte) 1, -27273042329606L, 0, -27273042329621L, false),
            new GuideFormula("x2", (byte) 1, -27273042329606L, 0, -27273042329622L, false),
            new GuideFormula("x3", (byte) 1, -27273042329606L, -27273042329622L, 0, false),
            new GuideFormula("x4", (byte) 1, -27273042329606L, -27273042329621L, 0, false),
            new GuideFormula("y1", (byte) 0, -27273042329604L, -27273042329617L, 100000, false),
            new GuideFormula("dy2", (byte) 0, -27273042329603L, -27273042329620L, 100000, false),
            new GuideFormula("y2", (byte) 1, -27273042329611L, 0, -27273042329628L, false),
            new GuideFormula("y3", (byte) 2, -27273042329629L, -27273042329611L, 2, false),
            new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
            new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
            new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true),
        },
        new PathPoint[]
        {
            new PathPoint(-27273042329606L, -27273042329609L, -27273042329631L),
            new PathPoint(-27273042329608L, -27273042329629L, -27273042329632L),
            new PathPoint(-27273042329606L, -27273042329611L, -27273042329633L),
            new PathPoint(-27273042329610L, -27273042329629L, 0),
        },
        new GeometryPath[]
        {
            new GeometryPath(false, 27273042316901L, 0, -27273042329614L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329624L, -27273042329627L),
            new GeometryPath(false, 27273042316902L, 0, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329623L, -27273042329609L),
            new GeometryPath(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0, -27273042329616L, -27273042329610L, -27273042329627L),
            new GeometryPath(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316904L, 0, -27273042329619L, -27273042329608L, -27273042329629L),
        },
        new PathData[]
        {
            new PathData(new byte[]
            {
                1, 2, 2, 2,
                2, 2, 2, 2,
                2, 2, 2, 0,
            }, new long[]
            {
                -27273042329608L, -27273042329629L, -27273042329624L, -27273042329629L, -27273042329624L, -27273042329627L, -27273042329623L, -27273042329627L,
                -27273042329606L, -27273042329609L, -27273042329626L, -27273042329627L, -27273042329625L, -27273042329627L, -27273042329625L, -27273042329629L,
                -27273042329610L, -27273042329629L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L,
            }, 0, 0, (byte) 1, true, true),
        },
        new GeometryHandle(-27273042329608L, -27273042329629L),
        new GeometryHandle(-27273042329610L, -27273042329611L));
	}
}
