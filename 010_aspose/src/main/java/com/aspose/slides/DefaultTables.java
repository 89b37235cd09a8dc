/*
 * Builds one fixed preset geometry from hard-coded tables: an adjust value, a list of named guide
 * formulas, four fill path commands, one drag handle, one path and two path ranges. Every piece is
 * passed in a set order to a GeometryDefinition constructor. Each call creates fresh arrays and
 * objects, and nothing is cached between calls.
 */
package com.aspose.slides;

class DefaultTables
{
	/**
	 * Takes no input and reads no shared state, so the same tables come out on every call.
	 */
	public static GeometryDefinition create()
	{
		// The default of 25000 for "adj" lies between 12500 and 46875. That same pair appears in
		// guide "a" and in the handle, so keep all three places in agreement when changing any one
		// of them.
		GuideValue[] _guideAdjustValue = new GuideValue[]{
			new GuideValue("adj", 25000l)
		};
		// Each guide holds a name, a byte operation code, three long operands and a flag. Only the
		// last three entries set the flag to true; every other entry passes false. Names must not
		// repeat, since a guide is identified by its name.
		GeomGuide[] _guide = new GeomGuide[]{
			new GeomGuide("a", (byte)11, 12500l, 27273042316901l, 46875l, false), 
			new GeomGuide("g0", (byte)1, 50000l, 0l, -27273042329612l, false), 
			new GeomGuide("g1", (byte)0, -27273042329613l, 30274l, 32768l, false), 
			new GeomGuide("g2", (byte)0, -27273042329613l, 12540l, 32768l, false), 
			new GeomGuide("g3", (byte)1, -27273042329614l, 50000l, 0l, false), 
			new GeomGuide("g4", (byte)1, -27273042329615l, 50000l, 0l, false), 
			new GeomGuide("g5", (byte)1, 50000l, 0l, -27273042329614l, false), 
			new GeomGuide("g6", (byte)1, 50000l, 0l, -27273042329615l, false), 
			new GeomGuide("g7", (byte)0, -27273042329613l, 23170l, 32768l, false), 
			new GeomGuide("g8", (byte)1, 50000l, -27273042329620l, 0l, false), 
			new GeomGuide("g9", (byte)1, 50000l, 0l, -27273042329620l, false), 
			new GeomGuide("g10", (byte)0, -27273042329618l, 3l, 4l, false), 
			new GeomGuide("g11", (byte)0, -27273042329619l, 3l, 4l, false), 
			new GeomGuide("g12", (byte)1, -27273042329623l, 3662l, 0l, false), 
			new GeomGuide("g13", (byte)1, -27273042329624l, 3662l, 0l, false), 
			new GeomGuide("g14", (byte)1, -27273042329624l, 12500l, 0l, false), 
			new GeomGuide("g15", (byte)1, 100000l, 0l, -27273042329623l, false), 
			new GeomGuide("g16", (byte)1, 100000l, 0l, -27273042329625l, false), 
			new GeomGuide("g17", (byte)1, 100000l, 0l, -27273042329626l, false), 
			new GeomGuide("g18", (byte)1, 100000l, 0l, -27273042329627l, false), 
			new GeomGuide("ox1", (byte)0, -27273042329602l, 18436l, 21600l, false), 
			new GeomGuide("oy1", (byte)0, -27273042329603l, 3163l, 21600l, false), 
			new GeomGuide("ox2", (byte)0, -27273042329602l, 3163l, 21600l, false), 
			new GeomGuide("oy2", (byte)0, -27273042329603l, 18436l, 21600l, false), 
			new GeomGuide("x8", (byte)0, -27273042329602l, -27273042329621l, 100000l, false), 
			new GeomGuide("x9", (byte)0, -27273042329602l, -27273042329622l, 100000l, false), 
			new GeomGuide("x10", (byte)0, -27273042329602l, -27273042329623l, 100000l, false), 
			new GeomGuide("x12", (byte)0, -27273042329602l, -27273042329625l, 100000l, false), 
			new GeomGuide("x13", (byte)0, -27273042329602l, -27273042329626l, 100000l, false), 
			new GeomGuide("x14", (byte)0, -27273042329602l, -27273042329627l, 100000l, false), 
			new GeomGuide("x15", (byte)0, -27273042329602l, -27273042329628l, 100000l, false), 
			new GeomGuide("x16", (byte)0, -27273042329602l, -27273042329629l, 100000l, false), 
			new GeomGuide("x17", (byte)0, -27273042329602l, -27273042329630l, 100000l, false), 
			new GeomGuide("x18", (byte)0, -27273042329602l, -27273042329631l, 100000l, false), 
			new GeomGuide("x19", (byte)0, -27273042329602l, -27273042329612l, 100000l, false), 
			new GeomGuide("wR", (byte)0, -27273042329602l, -27273042329613l, 100000l, false), 
			new GeomGuide("hR", (byte)0, -27273042329603l, -27273042329613l, 100000l, false), 
			new GeomGuide("y8", (byte)0, -27273042329603l, -27273042329621l, 100000l, false), 
			new GeomGuide("y9", (byte)0, -27273042329603l, -27273042329622l, 100000l, false), 
			new GeomGuide("y10", (byte)0, -27273042329603l, -27273042329623l, 100000l, false), 
			new GeomGuide("y12", (byte)0, -27273042329603l, -27273042329625l, 100000l, false), 
			new GeomGuide("y13", (byte)0, -27273042329603l, -27273042329626l, 100000l, false), 
			new GeomGuide("y14", (byte)0, -27273042329603l, -27273042329627l, 100000l, false), 
			new GeomGuide("y15", (byte)0, -27273042329603l, -27273042329628l, 100000l, false), 
			new GeomGuide("y16", (byte)0, -27273042329603l, -27273042329629l, 100000l, false), 
			new GeomGuide("y17", (byte)0, -27273042329603l, -27273042329630l, 100000l, false), 
			new GeomGuide("y18", (byte)0, -27273042329603l, -27273042329631l, 100000l, false), 
			new GeomGuide("3cd4", (byte)0, -27273042329601l, 3l, 4l, true), 
			new GeomGuide("cd2", (byte)0, -27273042329601l, 1l, 2l, true), 
			new GeomGuide("cd4", (byte)0, -27273042329601l, 1l, 4l, true)
		};
		// Four fill commands, each with three operands; the last one passes a literal 0 as its
		// third operand where the other three pass large negative values.
		PathCommand[] _pathFill = new PathCommand[]{
			new PathCommand(-27273042329606l, -27273042329609l, -27273042329659l), 
			new PathCommand(-27273042329608l, -27273042329607l, -27273042329660l), 
			new PathCommand(-27273042329606l, -27273042329611l, -27273042329661l), 
			new PathCommand(-27273042329610l, -27273042329607l, 0l)
		};
		// The single handle repeats guide "a"'s middle operand 27273042316901 together with the
		// 12500 and 46875 pair. Three of its slots are filled with Long.MAX_VALUE instead of a
		// bound.
		ShapeHandle[] _handle = new ShapeHandle[]{
			new ShapeHandle(false, 27273042316901l, 12500l, 46875l, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329646l, -27273042329607l)
		};
		// One path, built from a 35-entry byte list, a long operand list and five trailing
		// arguments (0, 0, byte 1, true, true). The byte list repeats the group 1, 2, 2, 0 eight
		// times and then ends with 1, 3, 0.
		PathData[] _path = new PathData[]{
			new PathData(
				new byte[]{
					(byte)1, (byte)2, (byte)2, (byte)0, (byte)1, (byte)2, (byte)2, (byte)0, (byte)1, (byte)2, (byte)2, (byte)0, (byte)1, (byte)2, (byte)2, (byte)0, (byte)1, (byte)2, (byte)2, (byte)0, (byte)1, (byte)2, (byte)2, (byte)0, (byte)1, (byte)2, (byte)2, (byte)0, (byte)1, (byte)2, (byte)2, (byte)0, (byte)1, (byte)3, (byte)0
				}, 
				new long[]{-27273042329610l, -27273042329607l, -27273042329642l, -27273042329658l, -27273042329642l, -27273042329654l, -27273042329632l, -27273042329633l, -27273042329643l, -27273042329653l, -27273042329644l, -27273042329652l, -27273042329606l, -27273042329609l, -27273042329645l, -27273042329651l, -27273042329641l, -27273042329651l, -27273042329634l, -27273042329633l, -27273042329640l, -27273042329652l, -27273042329639l, -27273042329653l, -27273042329608l, -27273042329607l, -27273042329638l, -27273042329654l, -27273042329638l, -27273042329658l, -27273042329634l, -27273042329635l, -27273042329639l, -27273042329657l, -27273042329640l, -27273042329656l, -27273042329606l, -27273042329611l, -27273042329641l, -27273042329655l, -27273042329645l, -27273042329655l, -27273042329632l, -27273042329635l, -27273042329644l, -27273042329656l, -27273042329643l, -27273042329657l, -27273042329646l, -27273042329607l, -27273042329647l, -27273042329648l, -27273042329660l, 21600000l
				}, 
				0l, 0l, (byte)1, true, true
			)
		};
		// The two ranges are passed last to the constructor, this one before _pathW, so their
		// order must match the constructor's parameter order.
		PathRange _pathL = new PathRange(-27273042329637l, -27273042329650l);
		PathRange _pathW = new PathRange(-27273042329636l, -27273042329649l);
		// Argument order here is fixed by the GeometryDefinition constructor: adjust values,
		// guides, fill commands, handles, paths, then the two ranges.
		return new GeometryDefinition(_guideAdjustValue, _guide, _pathFill, _handle, _path, _pathL, _pathW);
	}

}
