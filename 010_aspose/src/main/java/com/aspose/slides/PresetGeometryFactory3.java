/*
 * Builds one fixed preset shape geometry and passes all of its parts straight to the
 * GeometryDefinition constructor: two adjust values, fifteen named guides, eight PathCommand
 * entries, two ShapeHandle entries, one PathData and two PathRange values. Nothing is cached, so
 * every call returns a new definition with new arrays.
 */
package com.aspose.slides;

/**
 * Holds only the one static factory method and has no fields.
 */
class PresetGeometryFactory3
{
	/**
	 * Callers may change the returned definition without affecting later calls, because all of its
	 * arrays are built inside this call.
	 */
	public static GeometryDefinition createPresetGeometry()
	{
		// Both adjust values, adj1 and adj2, start at 50000. Each guide has a name, a one-byte
		// code, three long operands and a flag that is true only for wd2, 3cd4, cd2 and cd4. The
		// PathData has eleven command bytes (1, then nine 2s, then 0) and twenty long values, and
		// both of its boolean arguments are true.
		return new GeometryDefinition(new GuideValue[] { new GuideValue("adj1", 50000L), new GuideValue("adj2", 50000L) }, new GeomGuide[] { new GeomGuide("maxAdj2", (byte)0, 50000L, -27273042329603L, -27273042329604L, false), new GeomGuide("a1", (byte)11, 0L, 27273042316901L, 100000L, false), new GeomGuide("a2", (byte)11, 0L, 27273042316902L, -27273042329612L, false), new GeomGuide("y2", (byte)0, -27273042329604L, -27273042329614L, 100000L, false), new GeomGuide("y3", (byte)1, -27273042329611L, 0L, -27273042329615L, false), new GeomGuide("dx1", (byte)0, -27273042329602L, -27273042329613L, 200000L, false), new GeomGuide("x1", (byte)1, -27273042329606L, 0L, -27273042329617L, false), new GeomGuide("x2", (byte)1, -27273042329606L, -27273042329617L, 0L, false), new GeomGuide("dy1", (byte)0, -27273042329618L, -27273042329615L, -27273042329623L, false), new GeomGuide("y1", (byte)1, -27273042329615L, 0L, -27273042329620L, false), new GeomGuide("y4", (byte)1, -27273042329616L, -27273042329620L, 0L, false), new GeomGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true), new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true), new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true), new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true) }, new PathCommand[] { new PathCommand(-27273042329606L, -27273042329609L, -27273042329624L), new PathCommand(-27273042329608L, -27273042329615L, -27273042329625L), new PathCommand(-27273042329618L, -27273042329607L, -27273042329625L), new PathCommand(-27273042329608L, -27273042329616L, -27273042329625L), new PathCommand(-27273042329606L, -27273042329611L, -27273042329626L), new PathCommand(-27273042329610L, -27273042329616L, 0L), new PathCommand(-27273042329619L, -27273042329607L, 0L), new PathCommand(-27273042329610L, -27273042329615L, 0L) }, new ShapeHandle[] { new ShapeHandle(false, 27273042316901L, 0L, 100000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329618L, -27273042329616L), new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L, -27273042329612L, -27273042329608L, -27273042329615L) }, new PathData[] { new PathData(new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329615L, -27273042329606L, -27273042329609L, -27273042329610L, -27273042329615L, -27273042329619L, -27273042329615L, -27273042329619L, -27273042329616L, -27273042329610L, -27273042329616L, -27273042329606L, -27273042329611L, -27273042329608L, -27273042329616L, -27273042329618L, -27273042329616L, -27273042329618L, -27273042329615L }, 0L, 0L, (byte)1, true, true) }, new PathRange(-27273042329618L, -27273042329621L), new PathRange(-27273042329619L, -27273042329622L));
	}
}
