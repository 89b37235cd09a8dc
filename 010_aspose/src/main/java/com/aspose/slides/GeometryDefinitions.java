/*
 * Builds one fixed shape geometry entirely from literals: seventeen named guides, seven path
 * commands, one path and two path ranges are passed straight into a GeometryDefinition, with an
 * empty guide-value array and a null argument between them. Nothing is computed at run time, and
 * each call yields an identical definition.
 */
package com.aspose.slides;

class GeometryDefinitions
{
	/**
	 * Each call allocates new arrays and a new GeometryDefinition, so no two results share state.
	 * The guide numerators match the path points; for example, guide x3 is 8472 over 21600, and
	 * the path starts at 8472, 0.
	 */
	public static GeometryDefinition createGeometryDefinition()
	{
		// The path lists twelve command bytes and twenty-two coordinates. The bytes are a leading
		// 1, ten 2s and a closing 0. The coordinates form eleven x,y pairs, one per non-zero
		// command, and all lie within the 21600 by 21600 size passed after them.
		return new GeometryDefinition(
			new GuideValue[] {
			},
			new GeomGuide[] {
				new GeomGuide("x1", (byte)0, -27273042329602L, 5022, 21600, false),
				new GeomGuide("x3", (byte)0, -27273042329602L, 8472, 21600, false),
				new GeomGuide("x4", (byte)0, -27273042329602L, 8757, 21600, false),
				new GeomGuide("x5", (byte)0, -27273042329602L, 10012, 21600, false),
				new GeomGuide("x8", (byte)0, -27273042329602L, 12860, 21600, false),
				new GeomGuide("x9", (byte)0, -27273042329602L, 13917, 21600, false),
				new GeomGuide("x11", (byte)0, -27273042329602L, 16577, 21600, false),
				new GeomGuide("y1", (byte)0, -27273042329603L, 3890, 21600, false),
				new GeomGuide("y2", (byte)0, -27273042329603L, 6080, 21600, false),
				new GeomGuide("y4", (byte)0, -27273042329603L, 7437, 21600, false),
				new GeomGuide("y6", (byte)0, -27273042329603L, 9705, 21600, false),
				new GeomGuide("y7", (byte)0, -27273042329603L, 12007, 21600, false),
				new GeomGuide("y10", (byte)0, -27273042329603L, 14277, 21600, false),
				new GeomGuide("y11", (byte)0, -27273042329603L, 14915, 21600, false),
				new GeomGuide("3cd4", (byte)0, -27273042329601L, 3, 4, true),
				new GeomGuide("cd2", (byte)0, -27273042329601L, 1, 2, true),
				new GeomGuide("cd4", (byte)0, -27273042329601L, 1, 4, true)
			},
			new PathCommand[] {
				new PathCommand(-27273042329613L, -27273042329609L, -27273042329626L),
				new PathCommand(-27273042329608L, -27273042329619L, -27273042329626L),
				new PathCommand(-27273042329612L, -27273042329622L, -27273042329627L),
				new PathCommand(-27273042329615L, -27273042329625L, -27273042329627L),
				new PathCommand(-27273042329610L, -27273042329611L, -27273042329628L),
				new PathCommand(-27273042329618L, -27273042329623L, 0),
				new PathCommand(-27273042329616L, -27273042329620L, 0),
			},
			null,
			new PathData[] {
				new PathData(
					new byte[] { 
						1, 
						2, 
						2, 
						2, 
						2, 
						2, 
						2, 
						2, 
						2, 
						2, 
						2, 
						0, 
					},
					new long[] { 
						8472, 
						0, 
						12860, 
						6080, 
						11050, 
						6797, 
						16577, 
						12007, 
						14767, 
						12877, 
						21600, 
						21600, 
						10012, 
						14915, 
						12222, 
						13987, 
						5022, 
						9705, 
						7602, 
						8382, 
						0, 
						3890, 
					},
					21600, 
					21600, 
					(byte)1, 
					true, 
					true),
			},
			new PathRange(
				-27273042329614L,
				-27273042329621L),
			new PathRange(
				-27273042329617L,
				-27273042329624L)
			);
	}
}
