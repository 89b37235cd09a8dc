/*
 * Builds a new GeometryDefinition from fixed tables on every call to createAdjustableGeometry: one
 * adjust value, nine named guides, four path commands, one handle, one path and two ranges, passed
 * to the constructor in that order. Each call allocates its own arrays, so no state is shared
 * between results.
 */
package com.aspose.slides;

class AdjustableGeometryPresets {
	public static GeometryDefinition createAdjustableGeometry() {
		final GuideValue[] av = { new GuideValue("adj", 50000L) };
		// Guide "a" and the handle below use the same positive operand 27273042316901 and the same
		// 100000 bound. Only the last two guides, cd2 and 3cd4, set the final flag.
		final GeomGuide[] gd = { new GeomGuide("a", (byte) 11, 0L, 27273042316901L, 100000L, false),
				new GeomGuide("x2", (byte) 0, -27273042329602L, -27273042329612L, 100000L, false),
				new GeomGuide("x1", (byte) 0, -27273042329613L, 1L, 2L, false),
				new GeomGuide("x3", (byte) 2, -27273042329613L, -27273042329610L, 2L, false),
				new GeomGuide("y2", (byte) 0, -27273042329603L, -27273042329612L, 100000L, false),
				new GeomGuide("y1", (byte) 0, -27273042329616L, 1L, 2L, false),
				new GeomGuide("y3", (byte) 2, -27273042329616L, -27273042329611L, 2L, false),
				new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
				new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) };
		final PathCommand[] al = {
						new PathCommand(-27273042329606L, -27273042329607L, 0L),
						new PathCommand(-27273042329608L, -27273042329618L, -27273042329619L),
						new PathCommand(-27273042329614L, -27273042329617L, -27273042329619L),
						new PathCommand(-27273042329615L, -27273042329609L, -27273042329620L) };
		final ShapeHandle[] ahList = {
				new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L,
						100000L, -27273042329608L, -27273042329616L) };
		// The single path has five command bytes and eight long operands, and both trailing flags
		// are set.
		final PathData[] paths = {
				new PathData(new byte[] { 1, 2, 2, 2, 0 },
						new long[] { -27273042329608L, -27273042329616L, -27273042329613L, -27273042329609L,
								-27273042329610L, -27273042329609L, -27273042329608L, -27273042329611L },
						0L, 0L, (byte) 1, true, true) };
		final PathRange pathRects = new PathRange(-27273042329608L, -27273042329609L);
		final PathRange adjVals = new PathRange(-27273042329615L, -27273042329618L);
		return new GeometryDefinition(av, gd, al, ahList, paths, pathRects, adjVals);
	}
}
