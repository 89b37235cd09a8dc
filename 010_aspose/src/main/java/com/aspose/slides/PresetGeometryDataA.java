/*
 * Builds one fixed preset shape definition as a single GeometryGuides value. It holds an adjust
 * value, guide formulas, path points, one geometry path, one path data entry and two handles. Each
 * call constructs fresh objects from literal arguments, and there is no shared state.
 */
package com.aspose.slides;

class PresetGeometryDataA
{
	public static GeometryGuides createGeometry()
	{
		// The single adjust value "adj" defaults to 25000. The last five guides, wd3 through cd4,
		// end with true and carry small literal pairs such as 1 and 3, while the others end with
		// false. The path data's eight coordinate values pair up with its four non-zero command
		// bytes, two values each. The last of the four path points ends with 0.
		return new GeometryGuides(new AdjustValue[] { new AdjustValue("adj", 25000L) }, new GuideFormula[] { new GuideFormula("maxAdj", (byte)0, 50000L, -27273042329602L, -27273042329604L, false), new GuideFormula("a", (byte)11, 0L, 27273042316901L, -27273042329612L, false), new GuideFormula("x1", (byte)0, -27273042329604L, -27273042329613L, 200000L, false), new GuideFormula("x2", (byte)0, -27273042329604L, -27273042329613L, 100000L, false), new GuideFormula("x3", (byte)1, -27273042329610L, 0L, -27273042329615L, false), new GuideFormula("x4", (byte)1, -27273042329610L, 0L, -27273042329614L, false), new GuideFormula("il", (byte)0, -27273042329621L, -27273042329613L, -27273042329612L, false), new GuideFormula("it", (byte)0, -27273042329622L, -27273042329613L, -27273042329612L, false), new GuideFormula("ir", (byte)1, -27273042329610L, 0L, -27273042329618L, false), new GuideFormula("wd3", (byte)0, -27273042329602L, 1L, 3L, true), new GuideFormula("hd3", (byte)0, -27273042329603L, 1L, 3L, true), new GuideFormula("3cd4", (byte)0, -27273042329601L, 3L, 4L, true), new GuideFormula("cd2", (byte)0, -27273042329601L, 1L, 2L, true), new GuideFormula("cd4", (byte)0, -27273042329601L, 1L, 4L, true) }, new PathPoint[] { new PathPoint(-27273042329606L, -27273042329609L, -27273042329623L), new PathPoint(-27273042329614L, -27273042329607L, -27273042329624L), new PathPoint(-27273042329606L, -27273042329611L, -27273042329625L), new PathPoint(-27273042329617L, -27273042329607L, 0L) }, new GeometryPath[] { new GeometryPath(false, 27273042316901L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329615L, -27273042329609L) }, new PathData[] { new PathData(new byte[] { 1, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329611L, -27273042329615L, -27273042329609L, -27273042329616L, -27273042329609L, -27273042329610L, -27273042329611L }, 0L, 0L, (byte)1, true, true) }, new GeometryHandle(-27273042329618L, -27273042329619L), new GeometryHandle(-27273042329620L, -27273042329611L));
	}
}
