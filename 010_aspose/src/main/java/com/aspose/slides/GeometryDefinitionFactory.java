/*
 * Builds one fixed preset shape geometry as a GeometryDefinition. It has three adjust values with
 * defaults, a list of named guides, five path commands, three handles, three paths and two path
 * ranges, all given as constants. The same long constants recur across guides, handles, paths and
 * ranges, so when editing any one entry, keep the repeated values in step with the others.
 */
package com.aspose.slides;

/**
 * Holds no state; its single method is static.
 */
class GeometryDefinitionFactory
{
	/**
	 * Returns a new GeometryDefinition on each call, so no instance is shared between callers. The
	 * adjust defaults are adj1 25000, adj2 50000 and adj3 25000. The guide list names 46 guides:
	 * only the last four (wd2, cd4, 3cd4 and cd2) pass true as their final argument, and the other
	 * 42 pass false.
	 */
	public static GeometryDefinition create()
	{
		// The first two handles set the three values after the leading false and leave the next
		// three as Long.MAX_VALUE, and the third handle does the reverse. Each handle's set group
		// starts with the constant also given to guide a1, a2 or a3 in turn. In every path, the
		// long array length matches its command bytes at two values per 1 or 2, four per 3 and
		// none per 0. For example, the first path's {1,2,2,3,3,2,0} gives 2+2+2+4+4+2 = 16 values,
		// the second path's gives 12 and the third path's gives 30.
		GeometryDefinition geometryInfo = new GeometryDefinition(
				new GuideValue[]
				{
						new GuideValue("adj1", 25000L),
						new GuideValue("adj2", 50000L),
						new GuideValue("adj3", 25000L),
				},
				new GeomGuide[]
				{
						new GeomGuide("maxAdj2", (byte)0, 50000L, -27273042329602L, -27273042329604L, false),
						new GeomGuide("a2", (byte)11, 0L, 27273042316902L, -27273042329612L, false),
						new GeomGuide("a1", (byte)11, 0L, 27273042316901L, 100000L, false),
						new GeomGuide("th", (byte)0, -27273042329604L, -27273042329614L, 100000L, false),
						new GeomGuide("aw", (byte)0, -27273042329604L, -27273042329613L, 100000L, false),
						new GeomGuide("q1", (byte)2, -27273042329615L, -27273042329616L, 4L, false),
						new GeomGuide("wR", (byte)1, -27273042329654L, 0L, -27273042329617L, false),
						new GeomGuide("q7", (byte)0, -27273042329618L, 2L, 1L, false),
						new GeomGuide("q8", (byte)0, -27273042329619L, -27273042329619L, 1L, false),
						new GeomGuide("q9", (byte)0, -27273042329615L, -27273042329615L, 1L, false),
						new GeomGuide("q10", (byte)1, -27273042329620L, 0L, -27273042329621L, false),
						new GeomGuide("q11", (byte)14, -27273042329622L, 0L, 0L, false),
						new GeomGuide("idy", (byte)0, -27273042329623L, -27273042329603L, -27273042329619L, false),
						new GeomGuide("maxAdj3", (byte)0, 100000L, -27273042329624L, -27273042329604L, false),
						new GeomGuide("a3", (byte)11, 0L, 27273042316903L, -27273042329625L, false),
						new GeomGuide("ah", (byte)0, -27273042329604L, 27273042316903L, 100000L, false),
						new GeomGuide("x3", (byte)1, -27273042329618L, -27273042329615L, 0L, false),
						new GeomGuide("q2", (byte)0, -27273042329603L, -27273042329603L, 1L, false),
						new GeomGuide("q3", (byte)0, -27273042329627L, -27273042329627L, 1L, false),
						new GeomGuide("q4", (byte)1, -27273042329629L, 0L, -27273042329630L, false),
						new GeomGuide("q5", (byte)14, -27273042329631L, 0L, 0L, false),
						new GeomGuide("dx", (byte)0, -27273042329632L, -27273042329618L, -27273042329603L, false),
						new GeomGuide("x5", (byte)1, -27273042329618L, -27273042329633L, 0L, false),
						new GeomGuide("x7", (byte)1, -27273042329628L, -27273042329633L, 0L, false),
						new GeomGuide("q6", (byte)1, -27273042329616L, 0L, -27273042329615L, false),
						new GeomGuide("dh", (byte)0, -27273042329636L, 1L, 2L, false),
						new GeomGuide("x4", (byte)1, -27273042329634L, 0L, -27273042329637L, false),
						new GeomGuide("x8", (byte)1, -27273042329635L, -27273042329637L, 0L, false),
						new GeomGuide("aw2", (byte)0, -27273042329616L, 1L, 2L, false),
						new GeomGuide("x6", (byte)1, -27273042329610L, 0L, -27273042329640L, false),
						new GeomGuide("y1", (byte)1, -27273042329609L, -27273042329627L, 0L, false),
						new GeomGuide("swAng", (byte)5, -27273042329627L, -27273042329633L, 0L, false),
						new GeomGuide("mswAng", (byte)1, 0L, 0L, -27273042329643L, false),
						new GeomGuide("iy", (byte)1, -27273042329609L, -27273042329624L, 0L, false),
						new GeomGuide("ix", (byte)2, -27273042329618L, -27273042329628L, 2L, false),
						new GeomGuide("q12", (byte)0, -27273042329615L, 1L, 2L, false),
						new GeomGuide("dang2", (byte)5, -27273042329624L, -27273042329647L, 0L, false),
						new GeomGuide("swAng2", (byte)1, -27273042329648L, 0L, -27273042329643L, false),
						new GeomGuide("mswAng2", (byte)1, 0L, 0L, -27273042329649L, false),
						new GeomGuide("stAng3", (byte)1, -27273042329655L, 0L, -27273042329643L, false),
						new GeomGuide("swAng3", (byte)1, -27273042329643L, -27273042329648L, 0L, false),
						new GeomGuide("stAng2", (byte)1, -27273042329655L, 0L, -27273042329648L, false),
						new GeomGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
						new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
						new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
						new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				},
				new PathCommand[]
				{
						new PathCommand(-27273042329641L, -27273042329609L, -27273042329656L),
						new PathCommand(-27273042329638L, -27273042329642L, -27273042329656L),
						new PathCommand(-27273042329647L, -27273042329609L, -27273042329656L),
						new PathCommand(-27273042329646L, -27273042329611L, -27273042329655L),
						new PathCommand(-27273042329639L, -27273042329642L, 0L),
				},
				new ShapeHandle[]
				{
						new ShapeHandle(false, 27273042316901L, 0L, -27273042329613L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329635L, -27273042329642L),
						new ShapeHandle(false, 27273042316902L, 0L, -27273042329612L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329638L, -27273042329609L),
						new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L, -27273042329625L, -27273042329610L, -27273042329642L)
				},
				new PathData[]
				{
						new PathData(
								new byte[]{1, 2, 2, 3, 3, 2, 0},
								new long[]
								{
										-27273042329641L,
										-27273042329609L,
										-27273042329639L,
										-27273042329642L,
										-27273042329635L,
										-27273042329642L,
										-27273042329618L,
										-27273042329603L,
										-27273042329651L,
										-27273042329652L,
										-27273042329618L,
										-27273042329603L,
										-27273042329653L,
										-27273042329649L,
										-27273042329638L,
										-27273042329642L
								}, 0L, 0L, (byte)1, false, false),
						new PathData(
								new byte[]{1, 3, 2, 3, 0},
								new long[]
								{
										-27273042329618L,
										-27273042329611L,
										-27273042329618L,
										-27273042329603L,
										-27273042329655L,
										-27273042329655L,
										-27273042329615L,
										-27273042329609L,
										-27273042329618L,
										-27273042329603L,
										-27273042329657L,
										-5400000L
								}, 0L, 0L, (byte)5, false, false),
						new PathData(
								new byte[]{1, 3, 2, 2, 2, 2, 3, 2, 3, 2, 3},
								new long[]
								{
										-27273042329646L,
										-27273042329645L,
										-27273042329618L,
										-27273042329603L,
										-27273042329653L,
										-27273042329649L,
										-27273042329638L,
										-27273042329642L,
										-27273042329641L,
										-27273042329609L,
										-27273042329639L,
										-27273042329642L,
										-27273042329635L,
										-27273042329642L,
										-27273042329618L,
										-27273042329603L,
										-27273042329651L,
										-27273042329643L,
										-27273042329618L,
										-27273042329611L,
										-27273042329618L,
										-27273042329603L,
										-27273042329655L,
										-27273042329655L,
										-27273042329615L,
										-27273042329609L,
										-27273042329618L,
										-27273042329603L,
										-27273042329657L,
										-5400000L
								}, 0L, 0L, (byte)0, true, false)
				},
				new PathRange(-27273042329608L, -27273042329609L),
				new PathRange(-27273042329610L, -27273042329611L));
		// Nothing is cached; the freshly built definition is handed straight back.
		return geometryInfo;
	}
}
