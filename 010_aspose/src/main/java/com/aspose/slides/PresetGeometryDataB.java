/*
 * Builds another fixed preset shape definition in the same GeometryGuides layout, with fresh
 * objects on every call.
 */
package com.aspose.slides;

class PresetGeometryDataB
{
	public static GeometryGuides createGeometry()
	{
		// Here "adj" defaults to 50000 and the list has no maxAdj guide. Guide a ends with the
		// literal 100000, and the four guides wd2 through cd4 end with true. Six path points come
		// before the single path. The path data's six coordinate values pair up with its three
		// non-zero command bytes.
		return new GeometryGuides(new AdjustValue[] { new AdjustValue("adj", 50000L) }, new GuideFormula[] { new GuideFormula("a", (byte)11, 0L, 27273042316901L, 100000L, false), new GuideFormula("x1", (byte)0, -27273042329602L, -27273042329612L, 200000L, false), new GuideFormula("x2", (byte)0, -27273042329602L, -27273042329612L, 100000L, false), new GuideFormula("x3", (byte)1, -27273042329613L, -27273042329616L, 0L, false), new GuideFormula("wd2", (byte)0, -27273042329602L, 1L, 2L, true), new GuideFormula("3cd4", (byte)0, -27273042329601L, 3L, 4L, true), new GuideFormula("cd2", (byte)0, -27273042329601L, 1L, 2L, true), new GuideFormula("cd4", (byte)0, -27273042329601L, 1L, 4L, true) }, new PathPoint[] { new PathPoint(-27273042329614L, -27273042329609L, -27273042329617L), new PathPoint(-27273042329613L, -27273042329607L, -27273042329618L), new PathPoint(-27273042329608L, -27273042329611L, -27273042329619L), new PathPoint(-27273042329614L, -27273042329611L, -27273042329619L), new PathPoint(-27273042329610L, -27273042329611L, -27273042329619L), new PathPoint(-27273042329615L, -27273042329607L, 0L) }, new GeometryPath[] { new GeometryPath(false, 27273042316901L, 0L, 100000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329614L, -27273042329609L) }, new PathData[] { new PathData(new byte[] { 1, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329611L, -27273042329614L, -27273042329609L, -27273042329610L, -27273042329611L }, 0L, 0L, (byte)1, true, true) }, new GeometryHandle(-27273042329613L, -27273042329607L), new GeometryHandle(-27273042329615L, -27273042329611L));
	}
}
