/*
 * Supplies a rounded-rectangle preset's geometry as a GeometryDefinition built from literal
 * tables, in the same constructor order as PresetGeometryCallout: one adjust value, guides, path
 * commands, one handle, three path data entries and two ranges.
 */
package com.aspose.slides;

class PresetGeometryRoundRect
{
	/**
	 * Each call builds a new definition and new arrays, so nothing is shared between results.
	 */
	public static GeometryDefinition getDefinition() {
		// The single adjust value, adj, defaults to 25000. The guides use the byte codes 0, 11 and
		// 1; maxAdj, a, y1, y2 and y3 end in false, while 3cd4, cd2, cd4 and wd2 end in true. The
		// handle passes Long.MAX_VALUE for its first three numeric arguments and 27273042316901L,
		// 0 and -27273042329612L for the next three. The three PathData entries end with byte
		// arguments 1, 2 and 0, and only the last passes true before its final false.
		return new GeometryDefinition(

				new AdjustValue[] {
						new AdjustValue("adj", 25000)
				},
				new GeomGuide[] {
						new GeomGuide("maxAdj", (byte)0, 50000, -27273042329603L, -27273042329604L, false),
						new GeomGuide("a", (byte)11, 0, 27273042316901L, -27273042329612L, false),
						new GeomGuide("y1", (byte)0, -27273042329604L, -27273042329613L, 200000, false),
						new GeomGuide("y2", (byte)1, -27273042329614L, -27273042329614L, 0, false),
						new GeomGuide("y3", (byte)1, -27273042329611L, 0, -27273042329614L, false),
						new GeomGuide("3cd4", (byte)0, -27273042329601L, 3, 4, true),
						new GeomGuide("cd2", (byte)0, -27273042329601L, 1, 2, true),
						new GeomGuide("cd4", (byte)0, -27273042329601L, 1, 4, true),
						new GeomGuide("wd2", (byte)0, -27273042329602L, 1, 2, true)
				},
				new PathCommand[] {
						new PathCommand(-27273042329606L, -27273042329615L, -27273042329617L),
						new PathCommand(-27273042329606L, -27273042329609L, -27273042329617L),
						new PathCommand(-27273042329608L, -27273042329607L, -27273042329618L),
						new PathCommand(-27273042329606L, -27273042329611L, -27273042329619L),
						new PathCommand(-27273042329610L, -27273042329607L, 0L)
				},
				new ShapeHandle[] {
						new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0, -27273042329612L,
								-27273042329606L, -27273042329615L)
				},
				new PathData[] {
						new PathData(
								new byte[] {
										1,
										3,
										2,
										3,
										0
								},
								new long[] {
										-27273042329608L,
										-27273042329614L,
										-27273042329620L,
										-27273042329614L,
										-27273042329618L,
										-10800000L,
										-27273042329610L,
										-27273042329616L,
										-27273042329620L,
										-27273042329614L,
										0,
										-27273042329618L
								},
								0, 0, (byte)1, false, false
						),
						new PathData(
								new byte[] {
										1,
										3,
										3,
										0
								},
								new long[] {
										-27273042329608L,
										-27273042329614L,
										-27273042329620L,
										-27273042329614L,
										-27273042329618L,
										-27273042329618L,
										-27273042329620L,
										-27273042329614L,
										0,
										-27273042329618L
								},
								0, 0, (byte)2, false, false
						),
						new PathData(
								new byte[] {
										1,
										3,
										3,
										2,
										3,
										2
								},
								new long[] {
										-27273042329610L,
										-27273042329614L,
										-27273042329620L,
										-27273042329614L,
										0,
										-27273042329618L,
										-27273042329620L,
										-27273042329614L,
										-27273042329618L,
										-27273042329618L,
										-27273042329610L,
										-27273042329616L,
										-27273042329620L,
										-27273042329614L,
										0,
										-27273042329618L,
										-27273042329608L,
										-27273042329614L
								},
								0, 0, (byte)0, true, false
						)
				},
				new PathRange(-27273042329608L, -27273042329615L),
				new PathRange(-27273042329610L, -27273042329616L)
		);
	}

}
