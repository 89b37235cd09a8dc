/*
 * Builds one GeometryDefinition that carries four paths instead of one. The other parts are no
 * adjust values, twenty-three guides (twenty flagged false, then three flagged true), four path
 * commands, null connection sites and two path ranges. The paths share their point data. The
 * second path repeats the commands and operands that follow the first 0 byte of the first path,
 * and the fourth repeats the part before it. The third draws over 38 operands in a different
 * command order. The paths differ mainly in the byte and two booleans passed after their operand
 * arrays.
 */
package com.aspose.slides;

class ShapeGeometryCatalog
{
	/**
	 * Stateless; each call constructs new arrays and a new definition, so edits to one result
	 * never reach another.
	 */
	public static GeometryDefinition createCatalog()
	{
		// Because the path data is copied literally between paths, changing one point means
		// editing every path that repeats it: the first and second, or the first and fourth, must
		// stay equal where they overlap. The trailing comma after the last guide adds no element.
		GeometryDefinition rv = new GeometryDefinition(
			// Adjust values
				new GuideValue[] {
			},
			// Guides
				new GeomGuide[] {
					new GeomGuide("dx2", (byte) 0, -27273042329604L, 3L, 8L, false),
					new GeomGuide("g9", (byte) 1, -27273042329607L, 0L, -27273042329612L, false),
					new GeomGuide("g10", (byte) 1, -27273042329607L, -27273042329612L, 0L, false),
					new GeomGuide("g11", (byte) 1, -27273042329606L, 0L, -27273042329612L, false),
					new GeomGuide("g12", (byte) 1, -27273042329606L, -27273042329612L, 0L, false),
					new GeomGuide("g13", (byte) 0, -27273042329604L, 3L, 4L, false),
					new GeomGuide("g14", (byte) 0, -27273042329617L, 7L, 8L, false),
					new GeomGuide("g15", (byte) 0, -27273042329617L, 3L, 4L, false),
					new GeomGuide("g16", (byte) 0, -27273042329617L, 5L, 8L, false),
					new GeomGuide("g17", (byte) 0, -27273042329617L, 3L, 8L, false),
					new GeomGuide("g18", (byte) 0, -27273042329617L, 1L, 4L, false),
					new GeomGuide("g19", (byte) 1, -27273042329613L, -27273042329619L, 0L, false),
					new GeomGuide("g20", (byte) 1, -27273042329613L, -27273042329620L, 0L, false),
					new GeomGuide("g21", (byte) 1, -27273042329613L, -27273042329622L, 0L, false),
					new GeomGuide("g22", (byte) 1, -27273042329615L, -27273042329618L, 0L, false),
					new GeomGuide("g23", (byte) 1, -27273042329615L, -27273042329619L, 0L, false),
					new GeomGuide("g24", (byte) 1, -27273042329615L, -27273042329620L, 0L, false),
					new GeomGuide("g25", (byte) 1, -27273042329615L, -27273042329621L, 0L, false),
					new GeomGuide("g26", (byte) 1, -27273042329615L, -27273042329622L, 0L, false),
					new GeomGuide("g27", (byte) 0, -27273042329617L, 1L, 8L, false),
					new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
					new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
					new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true),
				},
			
			// Path Commands
				new PathCommand[] {
					new PathCommand(-27273042329610L, -27273042329607L, 0L),
					new PathCommand(-27273042329606L, -27273042329611L, -27273042329632L),
					new PathCommand(-27273042329608L, -27273042329607L, -27273042329633L),
					new PathCommand(-27273042329606L, -27273042329609L, -27273042329634L)
				},
				
			// ConnectionSites
					null,
				
			// Paths
				new PathData[] {
					new PathData(new byte[] {
								(byte)1, (byte)2, (byte)2, (byte)2, (byte)0,
								(byte)1, (byte)2, (byte)2, (byte)2, (byte)2, (byte)3, (byte)2,
								(byte)3, (byte)2, (byte)2, (byte)2, (byte)3, (byte)2, (byte)3,
								(byte)2, (byte)0
							}, new long[] {
								-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L,
								-27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L,
								-27273042329616L, -27273042329625L, -27273042329627L, -27273042329613L,
								-27273042329606L, -27273042329625L, -27273042329628L, -27273042329625L,
								-27273042329628L, -27273042329624L, -27273042329631L, -27273042329631L,
								0L, -27273042329632L, -27273042329629L, -27273042329623L,
								-27273042329631L, -27273042329631L, -27273042329632L, -27273042329632L,
								-27273042329630L, -27273042329625L, -27273042329615L, -27273042329625L,
								-27273042329615L, -27273042329624L, -27273042329621L, -27273042329621L,
								-27273042329633L, -5400000L, -27273042329606L, -27273042329614L,
								-27273042329621L, -27273042329621L, -27273042329632L, -5400000L,
								-27273042329626L, -27273042329625L
							}, 0L, 0L, (byte)1, false, false),
					new PathData(new byte[] {
								(byte)1, (byte)2, (byte)2, (byte)2, (byte)2, (byte)3, (byte)2,
								(byte)3, (byte)2, (byte)2, (byte)2, (byte)3, (byte)2, (byte)3,
								(byte)2, (byte)0
							}, new long[] {
								-27273042329616L, -27273042329625L, -27273042329627L, -27273042329613L,
								-27273042329606L, -27273042329625L, -27273042329628L, -27273042329625L,
								-27273042329628L, -27273042329624L, -27273042329631L, -27273042329631L,
								0L, -27273042329632L, -27273042329629L, -27273042329623L,
								-27273042329631L, -27273042329631L, -27273042329632L, -27273042329632L,
								-27273042329630L, -27273042329625L, -27273042329615L, -27273042329625L,
								-27273042329615L, -27273042329624L, -27273042329621L, -27273042329621L,
								-27273042329633L, -5400000L, -27273042329606L, -27273042329614L,
								-27273042329621L, -27273042329621L, -27273042329632L, -5400000L,
								-27273042329626L, -27273042329625L
							}, 0L, 0L, (byte)4, false, false),
					new PathData(new byte[] {
								(byte)1, (byte)2, (byte)2, (byte)3, (byte)2, (byte)3, (byte)2,
								(byte)2, (byte)2, (byte)3, (byte)2, (byte)3, (byte)2, (byte)2,
								(byte)2, (byte)0
							}, new long[] {
								-27273042329616L, -27273042329625L, -27273042329626L, -27273042329625L,
								-27273042329626L, -27273042329624L, -27273042329621L, -27273042329621L,
								0L, -27273042329632L, -27273042329629L, -27273042329614L,
								-27273042329621L, -27273042329621L, -27273042329632L, -27273042329632L,
								-27273042329615L, -27273042329625L, -27273042329630L, -27273042329625L,
								-27273042329630L, -27273042329624L, -27273042329631L, -27273042329631L,
								-27273042329633L, -5400000L, -27273042329606L, -27273042329623L,
								-27273042329631L, -27273042329631L, -27273042329632L, -5400000L,
								-27273042329628L, -27273042329625L, -27273042329606L, -27273042329625L,
								-27273042329627L, -27273042329613L
							}, 0L, 0L, (byte)0, true, false),
					new PathData(new byte[] {
								(byte)1, (byte)2, (byte)2, (byte)2, (byte)0
							}, new long[] {
								-27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L,
								-27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L
							}, 0L, 0L, (byte)0, true, true)
				}, new PathRange(-27273042329608L, -27273042329609L)
				, new PathRange(-27273042329610L, -27273042329611L)
			);
		
		// Returned without validation.
		return rv;
	}
}
