/*
 * Builds a fixed default geometry and returns a new GeometryDefinition on each call. It has no
 * adjust values, three guides, four path commands, one path and two ranges.
 */
package com.aspose.slides;

class StyleDefaultsFactory {
	public static GeometryDefinition createDefaults() {
		GuideValue[] adjustList = new GuideValue[0];
		// The three guides use the factor pairs 1 and 4, 1 and 2, and 3 and 4 against the same
		// operand value.
		GeomGuide[] guideList = new GeomGuide[] {
			new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
			new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
			new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true)
			};
		PathCommand[] command = new PathCommand[] {
			new PathCommand(-27273042329610L, -27273042329607L, 0L),
			new PathCommand(-27273042329606L, -27273042329611L, -27273042329612L),
			new PathCommand(-27273042329608L, -27273042329607L, -27273042329613L),
			new PathCommand(-27273042329606L, -27273042329609L, -27273042329614L)
		};
		// The long array holds eight values, or four pairs, matching the four non-zero bytes in
		// the verb list.
		PathData pathData = new PathData(new byte[] {1, 2, 2, 2, 0}, new long[] {
			-27273042329608L, -27273042329609L,
			-27273042329610L, -27273042329609L,
			-27273042329610L, -27273042329611L,
			-27273042329608L, -27273042329611L
		}, 0L, 0L, (byte) 1, true, true);
		PathData[] pathList = new PathData[] {pathData};
		// The two ranges reuse the first and third coordinate pairs of the path.
		PathRange pathRange = new PathRange(-27273042329608L, -27273042329609L);
		PathRange pathRange2 = new PathRange(-27273042329610L, -27273042329611L);
		GeometryDefinition geomDef = new GeometryDefinition(adjustList, guideList, command, null, pathList, pathRange, pathRange2);
		return geomDef;
	}
}
