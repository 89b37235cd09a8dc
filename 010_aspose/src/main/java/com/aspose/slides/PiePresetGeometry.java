/*
 * Builds a geometry definition for a pie shape from fixed tables: two adjust values, an ordered
 * list of named guides, four path commands, two handles, one path and two path ranges. The numeric
 * arguments must be kept exactly as listed, since changing any entry changes the resulting shape.
 */
package com.aspose.slides;

/**
 * Has no state; only the static factory below.
 */
class PiePresetGeometry
{
	/**
	 * Builds a new definition and new arrays on each call, so a caller that changes its copy
	 * leaves later calls unaffected.
	 */
	public static GeometryDefinition createPieGeometry()
	{
		// The adjust values start at 0 and 16200000. Both handles share the limits 0 and 21599999
		// and the first value with the stAng and enAng guides. The last five guides are the only
		// ones built with the final flag set to true.
		return new GeometryDefinition(
			new GuideValue[]
			{
				new GuideValue("adj1", 0L), new GuideValue("adj2", 16200000L)
			},
			new GeomGuide[]
			{
				new GeomGuide("stAng", (byte)11, 0L, 27273042316901L, 21599999L, false),
				new GeomGuide("enAng", (byte)11, 0L, 27273042316902L, 21599999L, false),
				new GeomGuide("sw1", (byte)1, -27273042329613L, 0L, -27273042329612L, false),
				new GeomGuide("sw2", (byte)1, -27273042329614L, 21600000L, 0L, false),
				new GeomGuide("swAng", (byte)3, -27273042329614L, -27273042329614L, -27273042329615L, false),
				new GeomGuide("wt1", (byte)13, -27273042329635L, -27273042329612L, 0L, false),
				new GeomGuide("ht1", (byte)7, -27273042329636L, -27273042329612L, 0L, false),
				new GeomGuide("dx1", (byte)6, -27273042329635L, -27273042329618L, -27273042329617L, false),
				new GeomGuide("dy1", (byte)12, -27273042329636L, -27273042329618L, -27273042329617L, false),
				new GeomGuide("x1", (byte)1, -27273042329606L, -27273042329619L, 0L, false),
				new GeomGuide("y1", (byte)1, -27273042329607L, -27273042329620L, 0L, false),
				new GeomGuide("wt2", (byte)13, -27273042329635L, -27273042329613L, 0L, false),
				new GeomGuide("ht2", (byte)7, -27273042329636L, -27273042329613L, 0L, false),
				new GeomGuide("dx2", (byte)6, -27273042329635L, -27273042329624L, -27273042329623L, false),
				new GeomGuide("dy2", (byte)12, -27273042329636L, -27273042329624L, -27273042329623L, false),
				new GeomGuide("x2", (byte)1, -27273042329606L, -27273042329625L, 0L, false),
				new GeomGuide("y2", (byte)1, -27273042329607L, -27273042329626L, 0L, false),
				new GeomGuide("idx", (byte)7, -27273042329635L, 2700000L, 0L, false),
				new GeomGuide("idy", (byte)13, -27273042329636L, 2700000L, 0L, false),
				new GeomGuide("il", (byte)1, -27273042329606L, 0L, -27273042329629L, false),
				new GeomGuide("ir", (byte)1, -27273042329606L, -27273042329629L, 0L, false),
				new GeomGuide("it", (byte)1, -27273042329607L, 0L, -27273042329630L, false),
				new GeomGuide("ib", (byte)1, -27273042329607L, -27273042329630L, 0L, false),
				new GeomGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
				new GeomGuide("hd2", (byte)0, -27273042329603L, 1L, 2L, true),
				new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
			},
			new PathCommand[]
			{
				new PathCommand(-27273042329610L, -27273042329607L, 0L),
				new PathCommand(-27273042329606L, -27273042329611L, -27273042329637L),
				new PathCommand(-27273042329608L, -27273042329607L, -27273042329638L),
				new PathCommand(-27273042329606L, -27273042329609L, -27273042329639L)
			},
			new ShapeHandle[]
			{
				new ShapeHandle(
					true,
					Long.MAX_VALUE,
					Long.MAX_VALUE,
					Long.MAX_VALUE,
					27273042316901L,
					0L,
					21599999L,
					-27273042329621L,
					-27273042329622L),

				new ShapeHandle(
					true,
					Long.MAX_VALUE,
					Long.MAX_VALUE,
					Long.MAX_VALUE,
					27273042316902L,
					0L,
					21599999L,
					-27273042329627L,
					-27273042329628L)
			},
			new PathData[]
			{
				new PathData(
					new byte[]{1, 3, 2, 0},
					new long[]{-27273042329621L, -27273042329622L, -27273042329635L, -27273042329636L, -27273042329612L,
							   -27273042329616L, -27273042329606L, -27273042329607L},
					0L,
					0L,
					(byte)1,
					true,
					true)
			},

			new PathRange(-27273042329631L, -27273042329632L),
			new PathRange(-27273042329633L, -27273042329634L)
		);
	}

}
