/*
 * Builds a new GeometryDefinition for a preset with no handles on every call to createGeometry:
 * one value "vf", eighteen guides, ten path commands, one path and two ranges. The guides come in
 * mirrored groups. The path and range operands reuse the same long tokens as the path command
 * table, so a change to one table should be checked against the others.
 */
package com.aspose.slides;

class GeometryPresets {
	public static GeometryDefinition createGeometry() {
		final GuideValue[] av = { new GuideValue("vf", 105146L) };
		// dx1 and dx2 use the constants 2160000 and 4320000 in that order, and dy1 and dy2 use
		// them swapped. x1/x2 and y1/y2 put their second operand last, while x3/x4 and y3/y4 put
		// it second with a zero last. Only the final five guides set the trailing flag.
		final GeomGuide[] gd = { new GeomGuide("shd2", (byte) 0, -27273042329625L, 27273042316901L, 100000L, false),
				new GeomGuide("dx1", (byte) 7, -27273042329626L, 2160000L, 0L, false),
				new GeomGuide("dx2", (byte) 7, -27273042329626L, 4320000L, 0L, false),
				new GeomGuide("x1", (byte) 1, -27273042329606L, 0L, -27273042329613L, false),
				new GeomGuide("x2", (byte) 1, -27273042329606L, 0L, -27273042329614L, false),
				new GeomGuide("x3", (byte) 1, -27273042329606L, -27273042329614L, 0L, false),
				new GeomGuide("x4", (byte) 1, -27273042329606L, -27273042329613L, 0L, false),
				new GeomGuide("dy1", (byte) 13, -27273042329612L, 4320000L, 0L, false),
				new GeomGuide("dy2", (byte) 13, -27273042329612L, 2160000L, 0L, false),
				new GeomGuide("y1", (byte) 1, -27273042329607L, 0L, -27273042329619L, false),
				new GeomGuide("y2", (byte) 1, -27273042329607L, 0L, -27273042329620L, false),
				new GeomGuide("y3", (byte) 1, -27273042329607L, -27273042329620L, 0L, false),
				new GeomGuide("y4", (byte) 1, -27273042329607L, -27273042329619L, 0L, false),
				new GeomGuide("hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
				new GeomGuide("wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
				new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
				new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
				new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) };
		final PathCommand[] al = {
				new PathCommand(-27273042329618L, -27273042329622L, 0L),
				new PathCommand(-27273042329610L, -27273042329607L, 0L),
				new PathCommand(-27273042329618L, -27273042329623L, 0L),
				new PathCommand(-27273042329617L, -27273042329624L, -27273042329627L),
				new PathCommand(-27273042329616L, -27273042329624L, -27273042329627L),
				new PathCommand(-27273042329615L, -27273042329623L, -27273042329628L),
				new PathCommand(-27273042329608L, -27273042329607L, -27273042329628L),
				new PathCommand(-27273042329615L, -27273042329622L, -27273042329628L),
				new PathCommand(-27273042329616L, -27273042329621L, -27273042329629L),
				new PathCommand(-27273042329617L, -27273042329621L, -27273042329629L) };
		// No handles are defined, so null is passed instead of an empty array.
		final ShapeHandle[] ahLst = null;
		// Eleven command bytes and twenty long operands describe the single path.
		final PathData[] paths = {
				new PathData(new byte[] { 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 },
						new long[] { -27273042329608L, -27273042329607L, -27273042329615L, -27273042329622L,
								-27273042329616L, -27273042329621L, -27273042329617L, -27273042329621L,
								-27273042329618L, -27273042329622L, -27273042329610L, -27273042329607L,
								-27273042329618L, -27273042329623L, -27273042329617L, -27273042329624L,
								-27273042329616L, -27273042329624L, -27273042329615L, -27273042329623L },
						0L, 0L, (byte) 1, true, true) };
		final PathRange pathrects = new PathRange(-27273042329615L, -27273042329622L);
		final PathRange adjs = new PathRange(-27273042329618L, -27273042329623L);
		return new GeometryDefinition(av, gd, al, ahLst, paths, pathrects, adjs);
	}
}
