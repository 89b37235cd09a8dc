/*
 * Builds one preset shape outline as a GeometryDefinition from constant data. It has one adjust
 * value adj1 with default 12500, seven guides, four path commands, one handle, one path and two
 * path ranges. Each call allocates a new object graph, so changing a returned definition never
 * affects another call's result.
 */
package com.aspose.slides;

class ShapePresetGeometryA {
	public static GeometryDefinition createGeometry() {
		// Guide operands and path coordinates point at other values through large negative long
		// codes instead of names. The guides 3cd4, cd2 and cd4 share one first operand and differ
		// only in the pairs (3, 4), (1, 2) and (1, 4). They are the only guides whose last flag is
		// true.
		final GeometryDefinition geometryDefinition = 
			new GeometryDefinition(
		      new GuideValue[] { 
		        new GuideValue("adj1", 12500L) }, new GeomGuide[] { new GeomGuide("a1", (byte) 11, 0L, 27273042316901L, 50000L, false), new GeomGuide("x1", (byte) 0, -27273042329604L, -27273042329612L, 100000L, false), new GeomGuide("x4", (byte) 1, -27273042329610L, 0L, -27273042329613L, false), new GeomGuide("y4", (byte) 1, -27273042329611L, 0L, -27273042329613L, false), new GeomGuide("3cd4", (byte) 0, -27273042329601L, 3L, 4L, true), new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true), new GeomGuide("cd4", (byte) 0, -27273042329601L, 1L, 4L, true) }, new PathCommand[] { new PathCommand(-27273042329606L, -27273042329609L, -27273042329616L), new PathCommand(-27273042329608L, -27273042329607L, -27273042329617L), new PathCommand(-27273042329606L, -27273042329611L, -27273042329618L), new PathCommand(-27273042329610L, -27273042329607L, 0L) }, 
		      new ShapeHandle[] { 
		        new ShapeHandle(false, 27273042316901L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329613L, -27273042329609L)
		        }, new PathData[] { 
		        new PathData(new byte[] { 1, 2, 2, 2, 0, 1, 2, 2, 2, 0 }, new long[] { -27273042329608L, -27273042329609L, -27273042329610L, -27273042329609L, -27273042329610L, -27273042329611L, -27273042329608L, -27273042329611L, -27273042329613L, -27273042329613L, -27273042329613L, -27273042329615L, -27273042329614L, -27273042329615L, -27273042329614L, -27273042329613L }, 0L, 0L, (byte) 1, true, true)
		        }, new PathRange(-27273042329613L, -27273042329613L), new PathRange(-27273042329614L, -27273042329615L));
		// The single PathData pairs ten command bytes with sixteen coordinate entries.
		return geometryDefinition;
	}
}
