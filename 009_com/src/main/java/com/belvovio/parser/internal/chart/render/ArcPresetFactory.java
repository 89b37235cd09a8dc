/*
 * Builds a fixed preset shape description by passing literal tables to the LongMath constructor:
 * two adjust values (adj1 and adj2, both 33333), nineteen named formula tokens, four arcs, two
 * paths, one segment group and two points. No state is kept, so each call builds a new object from
 * fresh arrays. The same large literals recur across the formula, arc, path, segment and point
 * tables, so changing one in a single table means finding its other occurrences.
 */
package com.belvovio.parser.internal.chart.render;

class ArcPresetFactory {
    
	/**
	 * The constructor takes its tables by position. The differently typed arrays cannot be swapped
	 * without a compile error, but the two GeometryPoint arguments share a type, so swapping them
	 * compiles silently.
	 */
	public static LongMath createArcShape() {

    	// Every formula token passes false as its final flag except the last three, cd4, cd2 and
    	// 3cd4. Each path holds three consecutive Long.MAX_VALUE slots: the first path in argument
    	// positions two to four, the second in positions five to seven. The single segment group
    	// carries seven command bytes and twelve longs.
    	return new LongMath(
			// Adjusting values
			new AdjustValue[] {
				new AdjustValue("adj1", 33333L),
				new AdjustValue("adj2", 33333L)
			},
			// Formulas
			new FormulaToken[] {
				new FormulaToken("maxAdj2", (byte)0, 100000L, -27273042329602L, -27273042329604L, false),
				new FormulaToken("a2", (byte)11, 0L, 27273042316902L, -27273042329612L, false),
				new FormulaToken("x1", (byte)0, -27273042329604L, -27273042329613L, 100000L, false),
				new FormulaToken("g1", (byte)0, -27273042329603L, -27273042329614L, -27273042329602L, false),
				new FormulaToken("g2", (byte)1, -27273042329603L, 0L, -27273042329615L, false),
				new FormulaToken("maxAdj1", (byte)0, 100000L, -27273042329616L, -27273042329604L, false),
				new FormulaToken("a1", (byte)11, 0L, 27273042316901L, -27273042329617L, false),
				new FormulaToken("y1", (byte)0, -27273042329604L, -27273042329618L, 100000L, false),
				new FormulaToken("dx2", (byte)0, -27273042329619L, -27273042329602L, -27273042329603L, false),
				new FormulaToken("x2", (byte)1, -27273042329610L, 0L, -27273042329620L, false),
				new FormulaToken("dy2", (byte)0, -27273042329614L, -27273042329603L, -27273042329602L, false),
				new FormulaToken("y2", (byte)1, -27273042329611L, 0L, -27273042329622L, false),
				new FormulaToken("cx1", (byte)0, -27273042329614L, 1L, 2L, false),
				new FormulaToken("cy1", (byte)2, -27273042329623L, -27273042329611L, 2L, false),
				new FormulaToken("cx2", (byte)2, -27273042329621L, -27273042329610L, 2L, false),
				new FormulaToken("cy2", (byte)0, -27273042329619L, 1L, 2L, false),
				new FormulaToken("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
				new FormulaToken("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
				new FormulaToken("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
			},
			new GeometryArc[] {
				new GeometryArc(-27273042329626L, -27273042329627L, 0L),
				new GeometryArc(-27273042329624L, -27273042329625L, -27273042329628L),
				new GeometryArc(-27273042329608L, -27273042329607L, -27273042329629L),
				new GeometryArc(-27273042329606L, -27273042329609L, -27273042329630L)
			},
			new GeometryPath[] {
				new GeometryPath(false, 0x7FFFFFFFFFFFFFFFL, 0x7FFFFFFFFFFFFFFFL, 0x7FFFFFFFFFFFFFFFL, 27273042316901L, 0L, -27273042329617L, -27273042329608L, -27273042329619L),
				new GeometryPath(false, 27273042316902L, 0L, -27273042329612L, 0x7FFFFFFFFFFFFFFFL, 0x7FFFFFFFFFFFFFFFL, 0x7FFFFFFFFFFFFFFFL, -27273042329614L, -27273042329609L)
			},
			new GeometryPathSegments[] {
				new GeometryPathSegments(
					new byte[] { 1, 2, 2, 2, 2, 2, 0 },
					new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329621L, -27273042329619L, -27273042329614L, -27273042329619L, -27273042329614L, -27273042329623L, -27273042329608L, -27273042329611L },
					0L, 0L, (byte)1, true, true)
			},
			new GeometryPoint(-27273042329608L, -27273042329609L),
			new GeometryPoint(-27273042329610L, -27273042329611L)
		);
    }
}
