/*
 * Builds a geometry definition for one preset shape from fixed data on every call. The data is one
 * adjust value, a list of named guide formulas, path points, one path with its command data and
 * two handles. All of it is passed together to the GeometryDefinition constructor.
 */
package com.aspose.slides;

class PresetShapeTable
{
	/**
	 * Each call allocates fresh arrays and element objects; nothing is cached between calls.
	 */
	public static GeometryDefinition buildPresetGeometry()
	{
		// The only adjust value is named adj, with default 50000.
		AdjustValue[] adjustValues = new AdjustValue[1];
		adjustValues[0] = new AdjustValue("adj",50000L);
		// Thirty-eight guides are filled in index order. The array length must equal the number of
		// entries set, since an unset slot would stay null.
		GuideFormula[] guides = new GuideFormula[38];
		guides[0] = new GuideFormula("a",(byte)11,0,27273042316901L,87500,false);
		guides[1] = new GuideFormula("g0",(byte)0,-27273042329604L,-27273042329612L,100000,false);
		guides[2] = new GuideFormula("g0w",(byte)0,-27273042329613L,-27273042329602L,-27273042329604L,false);
		guides[3] = new GuideFormula("g1",(byte)1,-27273042329604L,0,-27273042329613L,false);
		guides[4] = new GuideFormula("g2",(byte)0,-27273042329613L,-27273042329613L,-27273042329615L,false);
		guides[5] = new GuideFormula("g3",(byte)0,-27273042329604L,-27273042329604L,-27273042329615L,false);
		guides[6] = new GuideFormula("g4",(byte)0,-27273042329617L,2,1,false);
		guides[7] = new GuideFormula("g5",(byte)1,-27273042329618L,0,-27273042329616L,false);
		guides[8] = new GuideFormula("g6",(byte)1,-27273042329619L,0,-27273042329613L,false);
		guides[9] = new GuideFormula("g6w",(byte)0,-27273042329620L,-27273042329602L,-27273042329604L,false);
		guides[10] = new GuideFormula("g7",(byte)0,-27273042329619L,1,2,false);
		guides[11] = new GuideFormula("g8",(byte)1,-27273042329622L,0,-27273042329613L,false);
		guides[12] = new GuideFormula("dy1",(byte)0,-27273042329623L,-27273042329646L,-27273042329604L,false);
		guides[13] = new GuideFormula("g10h",(byte)1,-27273042329607L,0,-27273042329624L,false);
		guides[14] = new GuideFormula("g11h",(byte)1,-27273042329607L,-27273042329624L,0,false);
		guides[15] = new GuideFormula("g12",(byte)0,-27273042329613L,9598,32768,false);
		guides[16] = new GuideFormula("g12w",(byte)0,-27273042329627L,-27273042329602L,-27273042329604L,false);
		guides[17] = new GuideFormula("g13",(byte)1,-27273042329604L,0,-27273042329627L,false);
		guides[18] = new GuideFormula("q1",(byte)0,-27273042329604L,-27273042329604L,1,false);
		guides[19] = new GuideFormula("q2",(byte)0,-27273042329629L,-27273042329629L,1,false);
		guides[20] = new GuideFormula("q3",(byte)1,-27273042329630L,0,-27273042329631L,false);
		guides[21] = new GuideFormula("q4",(byte)14,-27273042329632L,0,0,false);
		guides[22] = new GuideFormula("dy4",(byte)0,-27273042329633L,-27273042329646L,-27273042329604L,false);
		guides[23] = new GuideFormula("g15h",(byte)1,-27273042329607L,0,-27273042329634L,false);
		guides[24] = new GuideFormula("g16h",(byte)1,-27273042329607L,-27273042329634L,0,false);
		guides[25] = new GuideFormula("g17w",(byte)1,-27273042329621L,0,-27273042329614L,false);
		guides[26] = new GuideFormula("g18w",(byte)0,-27273042329637L,1,2,false);
		guides[27] = new GuideFormula("dx2p",(byte)1,-27273042329614L,-27273042329638L,-27273042329602L,false);
		guides[28] = new GuideFormula("dx2",(byte)0,-27273042329639L,-1,1,false);
		guides[29] = new GuideFormula("dy2",(byte)0,-27273042329646L,-1,1,false);
		guides[30] = new GuideFormula("stAng1",(byte)5,-27273042329640L,-27273042329641L,0,false);
		guides[31] = new GuideFormula("enAngp1",(byte)5,-27273042329640L,-27273042329646L,0,false);
		guides[32] = new GuideFormula("enAng1",(byte)1,-27273042329643L,0,21600000L,false);
		guides[33] = new GuideFormula("swAng1",(byte)1,-27273042329644L,0,-27273042329642L,false);
		// The last four guides, hd2, 3cd4, cd2 and cd4, are the only ones built with true as the
		// final argument; all earlier guides pass false.
		guides[34] = new GuideFormula("hd2",(byte)0,-27273042329603L,1,2,true);
		guides[35] = new GuideFormula("3cd4",(byte)0,-27273042329601L,3,4,true);
		guides[36] = new GuideFormula("cd2",(byte)0,-27273042329601L,1,2,true);
		guides[37] = new GuideFormula("cd4",(byte)0,-27273042329601L,1,4,true);
		// Four path points, each built from three long values.
		PathPoint[] pathPoints = new PathPoint[4];
		pathPoints[0] = new PathPoint(-27273042329610L,-27273042329609L,-27273042329647L);
		pathPoints[1] = new PathPoint(-27273042329608L,-27273042329607L,-27273042329648L);
		pathPoints[2] = new PathPoint(-27273042329610L,-27273042329611L,-27273042329649L);
		pathPoints[3] = new PathPoint(-27273042329614L,-27273042329607L,0);
		GeometryPath[] paths = new GeometryPath[1];
		// The single path passes the same 27273042316901 and 87500 values that guide a uses, with
		// Long.MAX_VALUE in three positions.
		paths[0] = new GeometryPath(false,27273042316901L,0,87500,Long.MAX_VALUE,Long.MAX_VALUE,Long.MAX_VALUE,-27273042329614L,-27273042329607L);
		PathData[] pathDataItems = new PathData[1];
		// Command data is a four-entry byte sequence with ten long operands, followed by fixed
		// numbers and flags.
		pathDataItems[0] = new PathData(new byte[]{(byte)1,(byte)3,(byte)3,(byte)0},new long[]{-27273042329610L,-27273042329611L,-27273042329602L,-27273042329646L,-27273042329649L,-27273042329648L,-27273042329638L,-27273042329624L,-27273042329642L,-27273042329645L},0,0,(byte)1,true,true);
		// The two handles, each made from two long values, are passed after the path data.
		return new GeometryDefinition(adjustValues,guides,pathPoints,paths,pathDataItems,new GeometryHandle(-27273042329628L,-27273042329635L),new GeometryHandle(-27273042329614L,-27273042329636L));
	}
}
