/*
 * Builds one preset shape definition as plain data and hands every piece to a GeometryGuides. The
 * pieces are adjust values with defaults, named guide formulas, path points, adjustment-handle
 * paths, one path with its command bytes and operands, and two handles. Each call creates new
 * arrays and objects, so no two callers share the returned definition. The long constants are
 * passed unchanged to the constructors that interpret them.
 */
package com.aspose.slides;

class PresetGeometries
{
	public static GeometryGuides createPresetGeometry()
	{
		// Four adjustable inputs named adj1 to adj4; the first three default to 25000 and the last
		// to 43750.
		AdjustValue[] adjustValueList = new AdjustValue[] 
		{
			new AdjustValue("adj1", 25000), 
			new AdjustValue("adj2", 25000), 
			new AdjustValue("adj3", 25000), 
			new AdjustValue("adj4", 43750), 
		};

		// Each formula takes a name, a one-byte code, three long operands and a flag; the flag is
		// true only for the last three entries, the ones under the hidden guides comment, and the
		// entries are kept in the listed order.
		GuideFormula[] guideList = new GuideFormula[] 
		{
			new GuideFormula("a2", (byte) 11, 0, 27273042316902L, 50000, false), 
			new GuideFormula("maxAdj1", (byte) 0, -27273042329612L, 2, 1, false), 
			new GuideFormula("a1", (byte) 11, 0, 27273042316901L, -27273042329613L, false), 
			new GuideFormula("a3", (byte) 11, 0, 27273042316903L, 50000, false), 
			new GuideFormula("th", (byte) 0, -27273042329604L, -27273042329614L, 100000, false), 
			new GuideFormula("aw2", (byte) 0, -27273042329604L, -27273042329612L, 100000, false), 
			new GuideFormula("th2", (byte) 0, -27273042329616L, 1, 2, false), 
			new GuideFormula("dh2", (byte) 1, -27273042329617L, 0, -27273042329618L, false), 
			new GuideFormula("ah", (byte) 0, -27273042329604L, -27273042329615L, 100000, false), 
			new GuideFormula("bw", (byte) 1, -27273042329610L, 0, -27273042329620L, false), 
			new GuideFormula("bh", (byte) 1, -27273042329611L, 0, -27273042329619L, false), 
			new GuideFormula("bs", (byte) 9, -27273042329621L, -27273042329622L, 0, false), 
			new GuideFormula("maxAdj4", (byte) 0, 100000, -27273042329623L, -27273042329604L, false), 
			new GuideFormula("a4", (byte) 11, 0, 27273042316904L, -27273042329624L, false), 
			new GuideFormula("bd", (byte) 0, -27273042329604L, -27273042329625L, 100000, false), 
			new GuideFormula("bd3", (byte) 1, -27273042329626L, 0, -27273042329616L, false), 
			new GuideFormula("bd2", (byte) 8, -27273042329627L, 0, 0, false), 
			new GuideFormula("x3", (byte) 1, -27273042329616L, -27273042329628L, 0, false), 
			new GuideFormula("x4", (byte) 1, -27273042329610L, 0, -27273042329620L, false), 
			new GuideFormula("y3", (byte) 1, -27273042329619L, -27273042329616L, 0, false), 
			new GuideFormula("y4", (byte) 1, -27273042329631L, -27273042329619L, 0, false), 
			new GuideFormula("y5", (byte) 1, -27273042329619L, -27273042329626L, 0, false), 
			new GuideFormula("y6", (byte) 1, -27273042329631L, -27273042329628L, 0, false), 
			
			// hidden guides 
			new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true), 
			new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true), 
			new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true), 
		};

		// Four points of three long values each; only the last one has 0 as its third value.
		PathPoint[] points = new PathPoint[] 
		{
			// vertices 
			new PathPoint(-27273042329630L, -27273042329609L, -27273042329635L), 
			new PathPoint(-27273042329630L, -27273042329632L, -27273042329636L), 
			new PathPoint(-27273042329618L, -27273042329611L, -27273042329636L), 
			new PathPoint(-27273042329610L, -27273042329617L, 0)
		};

		// In each handle path one group of three values is set to Long.MAX_VALUE: the second group
		// for handles 1, 3 and 4, and the first group for handle 2.
		GeometryPath[] paths = new GeometryPath[] 
		{
			
			// adjustment handle 1 
			new GeometryPath(false, 27273042316901L, 0, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
			-27273042329616L, -27273042329611L),
			// adjustment handle 2 
			new GeometryPath(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0,
			50000, -27273042329610L, -27273042329632L),
			// adjustment handle 3 
			new GeometryPath(false, 27273042316903L, 0, 50000, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329630L,
			-27273042329609L),
			// adjustment handle 4 
			new GeometryPath(false, 27273042316904L, 0, -27273042329624L, Long.MAX_VALUE, Long.MAX_VALUE,
			Long.MAX_VALUE, -27273042329626L, -27273042329609L),
		};

		// A single path made of twelve command bytes, the last of them 0, together with 26 long
		// operands written as 13 pairs.
		PathData[] pathList = new PathData[] 
		{
			new PathData(new byte[] 
			{
				1, 2, 3, 2, 2, 2, 2, 2, 2, 3, 2, 0
			},
			new long[] 
			{
				-27273042329608L, -27273042329611L, 
				-27273042329608L, -27273042329633L, 
				-27273042329626L, -27273042329626L, 
				-27273042329637L, -27273042329636L, 
				-27273042329630L, -27273042329619L, 
				-27273042329630L, -27273042329609L, 
				-27273042329610L, -27273042329617L, 
				-27273042329630L, -27273042329632L, 
				-27273042329630L, -27273042329631L, 
				-27273042329629L, -27273042329631L, 
				-27273042329628L, -27273042329628L, 
				-27273042329635L, -5400000, 
				-27273042329616L, -27273042329611L
			}, 0, 0, (byte) 1, true, true),
		};

		// Only two handles are built, and they are passed to GeometryGuides as two separate
		// arguments rather than as an array.
		GeometryHandle[] handles = new GeometryHandle[] 
		{
			new GeometryHandle(-27273042329608L, -27273042329609L), new GeometryHandle(-27273042329610L, -27273042329611L), 
		};

		return new GeometryGuides(adjustValueList, guideList, points, paths, pathList, handles[0], handles[1]);
	}
}
