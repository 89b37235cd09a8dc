/*
 * Builds the preset geometry for a connector from fixed tables: guide formulas, path points, path
 * data and two handles. All of them are passed to one GeometryGuides constructor. Each call
 * creates new arrays and a new GeometryGuides object, so the instances returned by separate calls
 * share no arrays.
 */
package com.aspose.slides;

class PresetGeometries2 {
	public static GeometryGuides createConnectorPreset()
	{
		// The preset has no adjust values, but the two handles below are still passed in.
		AdjustValue[] adjustValues = {
		};

		// Each guide has a name, a kind byte, three long operands and a flag. The flag is true
		// only for "cd4", "cd2" and "3cd4"; every other guide passes false.
		GuideFormula[] guides = {
				new GuideFormula("dx2", (byte)0,  (long)-27273042329604L,  (long)3L, (long)8L, false), 
				new GuideFormula("g9", (byte)1,  (long)-27273042329607L,  (long)0L, (long)-27273042329612L, false), 
				new GuideFormula("g10", (byte)1,  (long)-27273042329607L, (long) -27273042329612L, (long) 0L, false), 
				new GuideFormula("dx1", (byte)0,  (long)-27273042329604L,  (long)9L, (long)32L, false), 
				new GuideFormula("g11", (byte)1,  (long)-27273042329606L,  (long)0L, (long)-27273042329615L, false), 
				new GuideFormula("g12", (byte)1,  (long)-27273042329606L, (long) -27273042329615L, (long) 0L, false), 
				new GuideFormula("g13", (byte)0,  (long)-27273042329604L,  (long)3L, (long)16L, false), 
				new GuideFormula("g14", (byte)1,  (long)-27273042329617L,  (long)0L, (long)-27273042329618L, false), 
				new GuideFormula("g15", (byte)1,  (long)-27273042329613L, (long) -27273042329618L, (long) 0L, false), 
				new GuideFormula("cd4", (byte)0,  (long)-27273042329601L,  (long)1L ,  (long)4L, true), 
				new GuideFormula("cd2", (byte)0,  (long)-27273042329601L,  (long)1L,  (long)2L, true), 
				new GuideFormula("3cd4", (byte)0,  (long)-27273042329601L,  (long)3L,  (long)4L, true),
		};

		// Four path points, each given as three long values.
		PathPoint[] paths = {
				new PathPoint(-27273042329610L, -27273042329607L, 0L), 
				new PathPoint(-27273042329606L, -27273042329611L, -27273042329621L), 
				new PathPoint(-27273042329608L, -27273042329607L, -27273042329622L), 
				new PathPoint(-27273042329606L, -27273042329609L, -27273042329623L),
		};

		// Five path entries, each with a command byte array and a coordinate array. Every entry's
		// coordinate array holds two values for each non-zero command byte: the first has nine
		// non-zero bytes and eighteen values, the third three and six. The two trailing flags are
		// false, false except in the last two entries.
		PathData[] pathsData = {
				new PathData(new byte[]{1, 2, 2, 2, 0, 1, 2, 2, 2, 2, 0}, new long[]{(long)-27273042329608L, (long)-27273042329609L,(long)-27273042329610L, (long)-27273042329609L,(long)-27273042329610L, (long)-27273042329611L,(long)-27273042329608L, (long)-27273042329611L,(long)-27273042329616L, (long)-27273042329613L,(long)-27273042329619L, (long)-27273042329613L,(long)-27273042329617L, (long)-27273042329620L,(long)-27273042329617L, (long)-27273042329614L,(long)-27273042329616L, (long)-27273042329614L},  (long)0L,  (long)0L, (byte)1, false, false),
				new PathData(new byte[]{1, 2, 2, 2, 2, 2, 0}, new long[]{(long)-27273042329616L, (long)-27273042329613L,(long)-27273042329619L, (long)-27273042329613L,(long)-27273042329619L, (long)-27273042329620L,(long)-27273042329617L, (long)-27273042329620L,(long)-27273042329617L, (long)-27273042329614L,(long)-27273042329616L, (long)-27273042329614L},  (long)0L,  (long)0L, (byte)5, false, false),
				new PathData(new byte[]{1, 2, 2, 0}, new long[]{(long)-27273042329619L, (long)-27273042329613L,(long)-27273042329619L, (long)-27273042329620L,(long)-27273042329617L, (long)-27273042329620L},  (long)0L,  (long)0L, (byte)4, false, false),
				new PathData(new byte[]{1, 2, 2, 2, 2, 0, 1, 2, 2}, new long[]{(long)-27273042329616L, (long)-27273042329613L,(long)-27273042329619L, (long)-27273042329613L,(long)-27273042329617L, (long)-27273042329620L,(long)-27273042329617L, (long)-27273042329614L,(long)-27273042329616L, (long)-27273042329614L,(long)-27273042329617L, (long)-27273042329620L,(long)-27273042329619L, (long)-27273042329620L,(long)-27273042329619L, (long)-27273042329613L},  (long)0L,  (long)0L, (byte)0, true, false),
				new PathData(new byte[]{1, 2, 2, 2, 0}, new long[]{(long)-27273042329608L, (long)-27273042329609L,(long)-27273042329610L, (long)-27273042329609L,(long)-27273042329610L, (long)-27273042329611L,(long)-27273042329608L, (long)-27273042329611L},  (long)0L,  (long)0L, (byte)0, true, true),
		};

		// The first handle's values equal the first coordinate pair of the last path entry, and
		// the second handle's values equal its third pair.
		GeometryHandle[] handlesInfo = {
				new GeometryHandle(-27273042329608L, -27273042329609L),
				new GeometryHandle(-27273042329610L, -27273042329611L)
		};

		// The fourth argument is null, and the two handles go in as separate arguments rather than
		// as the array.
		GeometryGuides aConnectorGuides = new GeometryGuides(adjustValues, guides, paths,  null, pathsData, handlesInfo[0],  handlesInfo[1]);

		return aConnectorGuides;
	}
}
