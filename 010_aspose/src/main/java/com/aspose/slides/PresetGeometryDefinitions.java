/*
 * Builds one preset shape geometry as a fixed table and returns it as a single GeometryDefinition.
 * Adjust values, guide formulas, path points, geometry paths and path data are declared as arrays
 * and passed together with two handles. Each call constructs new arrays and objects; nothing is
 * cached between calls.
 */
package com.aspose.slides;

class PresetGeometryDefinitions
{

	public static GeometryDefinition getPresetDefinitions()
	{
		// Eight adjust values: adj1, adj3, adj5 and adj7 hold positive defaults, and adj2, adj4,
		// adj6 and adj8 hold negative ones. The trailing comments give each entry's array
		// position.
		AdjustValue[] adjValueList = {
				new AdjustValue("adj1", 18750L), // 0
				new AdjustValue("adj2", -8333L), // 1
				new AdjustValue("adj3", 18750L), // 2
				new AdjustValue("adj4", -16667L), // 3
				new AdjustValue("adj5", 100000L), // 4
				new AdjustValue("adj6", -16667L), // 5
				new AdjustValue("adj7", 112963L), // 6
				new AdjustValue("adj8", -8333L) // 7
		};

		// The eight y and x guides alternate between two shared first operand codes. Each has its
		// own second code, running from …901 to …908, and 100000 as its third operand. The last
		// three guides instead carry the small pairs (1,4), (1,2) and (3,4), with the flag set to
		// true.
		GeomGuide[] geomGuideList = {
				new GeomGuide("y1", (byte)0, -27273042329603L, 27273042316901L, 100000L, false), // 0
				new GeomGuide("x1", (byte)0, -27273042329602L, 27273042316902L, 100000L, false), // 1
				new GeomGuide("y2", (byte)0, -27273042329603L, 27273042316903L, 100000L, false), // 2
				new GeomGuide("x2", (byte)0, -27273042329602L, 27273042316904L, 100000L, false), // 3
				new GeomGuide("y3", (byte)0, -27273042329603L, 27273042316905L, 100000L, false), // 4
				new GeomGuide("x3", (byte)0, -27273042329602L, 27273042316906L, 100000L, false), // 5
				new GeomGuide("y4", (byte)0, -27273042329603L, 27273042316907L, 100000L, false), // 6
				new GeomGuide("x4", (byte)0, -27273042329602L, 27273042316908L, 100000L, false), // 7
				new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true), // 8
				new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true), // 9
				new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true) // 10
		};

		// Four path points that refer to operand codes rather than literal coordinates. Only the
		// first has a zero third value.
		PathPoint[] pathPointList = {
				new PathPoint(-27273042329610L, -27273042329607L, 0L),
				new PathPoint(-27273042329606L, -27273042329611L, -27273042329620L),
				new PathPoint(-27273042329608L, -27273042329607L, -27273042329621L),
				new PathPoint(-27273042329606L, -27273042329609L, -27273042329622L)
		};

		// Each geometry path pairs two of the guides' second codes (…902 with …901, …904 with
		// …903, and so on) with the bounds -2147483647 and 2147483647. Its last pair of codes also
		// appears, in the same order, in the third path data entry.
		GeometryPath[] geomPathList = {
				new GeometryPath(false, 27273042316902L, -2147483647L, 2147483647L, 27273042316901L, -2147483647L, 2147483647L, -27273042329613L, -27273042329612L),
				new GeometryPath(false, 27273042316904L, -2147483647L, 2147483647L, 27273042316903L, -2147483647L, 2147483647L, -27273042329615L, -27273042329614L),
				new GeometryPath(false, 27273042316906L, -2147483647L, 2147483647L, 27273042316905L, -2147483647L, 2147483647L, -27273042329617L, -27273042329616L),
				new GeometryPath(false, 27273042316908L, -2147483647L, 2147483647L, 27273042316907L, -2147483647L, 2147483647L, -27273042329619L, -27273042329618L)
		};

		// In each entry the coordinate array holds two values per non-zero command byte. The first
		// entry has four non-zero commands and eight values, the second has two commands and four
		// values, and the third has four commands and eight values.
		PathData[] pathDatalist = {
				new PathData(new byte[] { 1, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L }, 0L, 0L, (byte)1, true, false),
				new PathData(new byte[] { 1, 2 }, new long[] { -27273042329613L, -27273042329609L, -27273042329613L, -27273042329611L }, 0L, 0L, (byte)0, true, false),
				new PathData(new byte[] { 1, 2, 2, 2 }, new long[] { -27273042329613L, -27273042329612L, -27273042329615L, -27273042329614L, -27273042329617L, -27273042329616L, -27273042329619L, -27273042329618L }, 0L, 0L, (byte)0, true, false)
		};

		// The two handles reuse the code pairs of the first and third points of the first path
		// data entry.
		return new GeometryDefinition(adjValueList, geomGuideList, pathPointList, geomPathList, pathDatalist,
				new GeometryHandle(-27273042329608L, -27273042329609L),
				new GeometryHandle(-27273042329610L, -27273042329611L));
	}
}
