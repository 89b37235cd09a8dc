/*
 * Supplies a callout preset's geometry as a GeometryDefinition built from literal tables, passed
 * in constructor order: adjust values, guides, path commands, shape handles, path data, then two
 * path ranges.
 */
package com.aspose.slides;

class PresetGeometryCallout
{
	/**
	 * Each call builds new arrays and a new definition with no caching, so a returned definition
	 * shares no array with one from another call.
	 */
	public static GeometryDefinition getDefinition() {
		// Six adjust values, adj1 to adj6, carry the listed defaults. Of the nine guides, the six
		// x and y guides end in false and cd4, cd2 and 3cd4 end in true. Each of the three handles
		// passes -2147483647 and 2147483647 twice and takes two positive constants, each also an
		// argument of one x or y guide. The three PathData entries pair command bytes with
		// operands in counts of 5 with 8, 2 with 4 and 3 with 6, with byte arguments 1, 0 and 0.
		return new GeometryDefinition(

				new AdjustValue[] {
						new AdjustValue("adj1", 18750L),
						new AdjustValue("adj2", -8333L),
						new AdjustValue("adj3", 18750L),
						new AdjustValue("adj4", -16667L),
						new AdjustValue("adj5", 112500L),
						new AdjustValue("adj6", -46667L)
				},
				new GeomGuide[] {
						new GeomGuide("y1", (byte)0, -27273042329603L, 27273042316901L, 100000, false),
						new GeomGuide("x1", (byte)0, -27273042329602L, 27273042316902L, 100000, false),
						new GeomGuide("y2", (byte)0, -27273042329603L, 27273042316903L, 100000, false),
						new GeomGuide("x2", (byte)0, -27273042329602L, 27273042316904L, 100000, false),
						new GeomGuide("y3", (byte)0, -27273042329603L, 27273042316905L, 100000, false),
						new GeomGuide("x3", (byte)0, -27273042329602L, 27273042316906L, 100000, false),
						new GeomGuide("cd4", (byte)0, -27273042329601L, 1, 4, true),
						new GeomGuide("cd2", (byte)0, -27273042329601L, 1, 2, true),
						new GeomGuide("3cd4", (byte)0, -27273042329601L, 3, 4, true)
				},
				new PathCommand[] {
						new PathCommand(-27273042329610L, -27273042329607L, 0L),
						new PathCommand(-27273042329606L, -27273042329611L, -27273042329618L),
						new PathCommand(-27273042329608L, -27273042329607L, -27273042329619L),
						new PathCommand(-27273042329606L, -27273042329609L, -27273042329620L)
				},
				new ShapeHandle[] {
						new ShapeHandle(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L, -2147483647L, 2147483647L, -27273042329613L, -27273042329612L),
						new ShapeHandle(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L, -2147483647L, 2147483647L, -27273042329615L, -27273042329614L),
						new ShapeHandle(false, 27273042316906L, -2147483647L, 2147483647L, 27273042316905L, -2147483647L, 2147483647L, -27273042329617L, -27273042329616L)
				},
				new PathData[] {
						new PathData(
								new byte[] {
										1,
										2,
										2,
										2,
										0
								},
								new long[] {
										-27273042329608L,
										-27273042329609L,
										-27273042329610L,
										-27273042329609L,
										-27273042329610L,
										-27273042329611L,
										-27273042329608L,
										-27273042329611L
								},
								0, 0, (byte)1, false, false
						),
						new PathData(
								new byte[] {
										1,
										2
								},
								new long[] {
										-27273042329613L,
										-27273042329609L,
										-27273042329613L,
										-27273042329611L
								},
								0, 0, (byte)0, true, false
						),
						new PathData(
								new byte[] {
										1,
										2,
										2
								},
								new long[] {
										-27273042329613L,
										-27273042329612L,
										-27273042329615L,
										-27273042329614L,
										-27273042329617L,
										-27273042329616L
								},
								0, 0, (byte)0, true, false
						)
				},
				new PathRange(-27273042329608L, -27273042329609L),
				new PathRange(-27273042329610L, -27273042329611L)
		);
	} 
}
