/*
 * Builds a smaller fixed shape definition as a new GeometryGuides on each call: two adjust values
 * that both default to 50000, fourteen guide formulas, four path points, two geometry paths, one
 * path-data record and two handles.
 */
package com.aspose.slides;

class PresetGeometryTwo
{
	/**
	 * Guide a1 shares 27273042316901L and 100000 with the first GeometryPath, and guide a2 shares
	 * 27273042316902L and -27273042329612L with the second, so each of these pairs must change
	 * together.
	 */
	public static GeometryGuides createGeometry()
	{
		// The first path fills only its first argument triple and the second path only its second,
		// with the other triple set to Long.MAX_VALUE. The seven non-zero command bytes match the
		// fourteen longs, two each, before the closing 0. The final flag is true only for wd2,
		// 3cd4, cd2 and cd4.
		return new GeometryGuides(new AdjustValue[]
		{
			new AdjustValue("adj1", 50000),
            new AdjustValue("adj2", 50000),
		},
		new GuideFormula[]
		{
			new GuideFormula("maxAdj2", (byte) 0, 100000, -27273042329603L, -27273042329604L, false),
            new GuideFormula("a1", (byte) 11, 0, 27273042316901L, 100000, false),
            new GuideFormula("a2", (byte) 11, 0, 27273042316902L, -27273042329612L, false),
            new GuideFormula("dy2", (byte) 0, -27273042329604L, -27273042329614L, 100000, false),
            new GuideFormula("y2", (byte) 1, -27273042329609L, -27273042329615L, 0, false),
            new GuideFormula("dx1", (byte) 0, -27273042329602L, -27273042329613L, 200000, false),
            new GuideFormula("x1", (byte) 1, -27273042329606L, 0, -27273042329617L, false),
            new GuideFormula("x2", (byte) 1, -27273042329606L, -27273042329617L, 0, false),
            new GuideFormula("dy1", (byte) 0, -27273042329618L, -27273042329615L, -27273042329622L, false),
            new GuideFormula("y1", (byte) 1, -27273042329616L, 0, -27273042329620L, false),
            new GuideFormula("wd2", (byte) 0, -27273042329602L, 1, 2, true),
            new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
            new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
            new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true),
        },
        new PathPoint[]
        {
            new PathPoint(-27273042329606L, -27273042329609L, -27273042329623L),
            new PathPoint(-27273042329608L, -27273042329616L, -27273042329624L),
            new PathPoint(-27273042329606L, -27273042329611L, -27273042329625L),
            new PathPoint(-27273042329610L, -27273042329616L, 0),
        },
        new GeometryPath[]
        {
            new GeometryPath(false, 27273042316901L, 0, 100000, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329618L, -27273042329611L),
            new GeometryPath(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0, -27273042329612L, -27273042329608L, -27273042329616L),
        },
        new PathData[]
        {
            new PathData(new byte[]
            {
                1, 2, 2, 2,
                2, 2, 2, 0,
            }, new long[]
            {
                -27273042329608L, -27273042329616L, -27273042329606L, -27273042329609L, -27273042329610L, -27273042329616L, -27273042329619L, -27273042329616L,
                -27273042329619L, -27273042329611L, -27273042329618L, -27273042329611L, -27273042329618L, -27273042329616L,
            }, 0, 0, (byte) 1, true, true),
        },
        new GeometryHandle(-27273042329618L, -27273042329621L),
        new GeometryHandle(-27273042329619L, -27273042329611L));
	}
}
