/*
 * Builds another preset shape outline as a GeometryDefinition from constant data. It has no adjust
 * values, thirty-four guides, no path commands or handles, one path and two path ranges. Guide
 * operands are large negative long codes or plain literals such as 480000. Each call allocates a
 * new object graph.
 */
package com.aspose.slides;

/**
 * Holds only the static factory and keeps no state between calls.
 */
class ShapePresetGeometryB {
	public static GeometryDefinition createGeometry() {
		// The guide-value list is an empty array, while the path-command and handle arguments
		// below are null, so anything reading this definition meets both forms. Guides wd2, hd4
		// and cd2 are the only ones with a true last flag. cd2 has exactly the operands of cd2 in
		// ShapePresetGeometryA. The pairs ct1/st1, dx1/dy1, ct3/st3 and dx3/dy3 each use type
		// codes 7 and 13 with identical operands.
		final GeometryDefinition geometryDefinition = 
			new GeometryDefinition(
			new GuideValue[0],
			new GeomGuide[] { 
		        new GeomGuide("d", (byte) 0, -27273042329604L, 1L, 20L, false), new GeomGuide("rw2", (byte) 1, -27273042329643L, 0L, -27273042329612L, false), new GeomGuide("rh2", (byte) 1, -27273042329644L, 0L, -27273042329612L, false), new GeomGuide("t1", (byte) 7, -27273042329643L, 480000L, 0L, false), new GeomGuide("t2", (byte) 13, -27273042329644L, 480000L, 0L, false), new GeomGuide("da", (byte) 5, -27273042329615L, -27273042329616L, 0L, false), new GeomGuide("2da", (byte) 0, -27273042329617L, 2L, 1L, false), new GeomGuide("stAng1", (byte) 1, -27273042329645L, 0L, -27273042329617L, false), new GeomGuide("swAng1", (byte) 1, -27273042329645L, -27273042329618L, 0L, false), new GeomGuide("swAng3", (byte) 1, -27273042329645L, 0L, -27273042329618L, false), new GeomGuide("rw3", (byte) 0, -27273042329643L, 1L, 4L, false), new GeomGuide("rh3", (byte) 0, -27273042329644L, 1L, 4L, false), new GeomGuide("ct1", (byte) 7, -27273042329644L, -27273042329619L, 0L, false), new GeomGuide("st1", (byte) 13, -27273042329643L, -27273042329619L, 0L, false), new GeomGuide("m1", (byte) 10, -27273042329624L, -27273042329625L, 0L, false), new GeomGuide("n1", (byte) 0, -27273042329643L, -27273042329644L, -27273042329626L, false), new GeomGuide("dx1", (byte) 7, -27273042329627L, -27273042329619L, 0L, false), new GeomGuide("dy1", (byte) 13, -27273042329627L, -27273042329619L, 0L, false), new GeomGuide("x1", (byte) 1, -27273042329606L, -27273042329628L, 0L, false), new GeomGuide("y1", (byte) 1, -27273042329644L, -27273042329629L, 0L, false), new GeomGuide("ct3", (byte) 7, -27273042329623L, -27273042329617L, 0L, false), new GeomGuide("st3", (byte) 13, -27273042329622L, -27273042329617L, 0L, false), new GeomGuide("m3", (byte) 10, -27273042329632L, -27273042329633L, 0L, false), new GeomGuide("n3", (byte) 0, -27273042329622L, -27273042329623L, -27273042329634L, false), new GeomGuide("dx3", (byte) 7, -27273042329635L, -27273042329617L, 0L, false), new GeomGuide("dy3", (byte) 13, -27273042329635L, -27273042329617L, 0L, false), new GeomGuide("x3", (byte) 1, -27273042329606L, -27273042329636L, 0L, false), new GeomGuide("vc3", (byte) 1, -27273042329611L, 0L, -27273042329623L, false), new GeomGuide("y2", (byte) 1, -27273042329639L, -27273042329637L, 0L, false), new GeomGuide("x2", (byte) 1, -27273042329643L, 0L, -27273042329613L, false), new GeomGuide("cd", (byte) 0, -27273042329645L, 2L, 1L, false), new GeomGuide("wd2", (byte) 0, -27273042329602L, 1L, 2L, true), new GeomGuide("hd4", (byte) 0, -27273042329603L, 1L, 4L, true), new GeomGuide("cd2", (byte) 0, -27273042329601L, 1L, 2L, true)
		        }, 
		      null, null, new PathData[] { 
		        new PathData(new byte[] { 1, 3, 2, 3, 0, 1, 3, 0 }, new long[] { -27273042329630L, -27273042329631L, -27273042329643L, -27273042329644L, -27273042329619L, -27273042329620L, -27273042329638L, -27273042329640L, -27273042329622L, -27273042329623L, -27273042329617L, -27273042329621L, -27273042329641L, -27273042329644L, -27273042329613L, -27273042329614L, -27273042329645L, -21600000L }, 0L, 0L, (byte) 1, true, true)
		        }, new PathRange(-27273042329608L, -27273042329609L), new PathRange(-27273042329610L, -27273042329611L));
		// The path has eight command bytes and eighteen coordinate entries. Its last entry,
		// -21600000, lies outside the large negative code range that the other entries use.
		return geometryDefinition;
	}
}
