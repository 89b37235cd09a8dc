/*
 * Builds another fixed preset shape definition from constant tables and returns a new
 * GeometryDefinition on each call. It passes an empty adjust value array, eleven guides, four
 * adjust points, no geometry path and two path data entries, followed by two handles as the last
 * constructor arguments. Its guides il through g30 and both path data tables carry the same values
 * PresetGeometryA uses, so the two shapes stay in step only if both are edited.
 */
package com.aspose.slides;

class PresetGeometryB {
    public static GeometryDefinition createPresetGeometry() {

        // The adjust value array is zero-length rather than null, while the geometry path list
        // below is passed as null.
        GuideValue[] adjusterValues = new GuideValue[0];

        // Guides are filled by index, so the size of 11 must match the last index plus one.
        GeomGuide[] geomGuides = new GeomGuide[11];
        geomGuides[0] = new GeomGuide("il", (byte)0, -27273042329602L, 2977L, 21600L, false);
        geomGuides[1] = new GeomGuide("it", (byte)0, -27273042329603L, 3262L, 21600L, false);
        geomGuides[2] = new GeomGuide("ir", (byte)0, -27273042329602L, 17087L, 21600L, false);
        geomGuides[3] = new GeomGuide("ib", (byte)0, -27273042329603L, 17337L, 21600L, false);
        geomGuides[4] = new GeomGuide("g27", (byte)0, -27273042329602L, 67L, 21600L, false);
        geomGuides[5] = new GeomGuide("g28", (byte)0, -27273042329603L, 21577L, 21600L, false);
        geomGuides[6] = new GeomGuide("g29", (byte)0, -27273042329602L, 21582L, 21600L, false);
        geomGuides[7] = new GeomGuide("g30", (byte)0, -27273042329603L, 1235L, 21600L, false);
        // Only these last three guides set the final flag to true, with the operand pairs 1 and 4,
        // 1 and 2, and 3 and 4.
        geomGuides[8] = new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true);
        geomGuides[9] = new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true);
        geomGuides[10] = new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true);

        PathPoint[] adjustPointElements = new PathPoint[4];
        // There are four points of three values each, and only the first has 0 as its last value.
        adjustPointElements[0] = new PathPoint(-27273042329618L, -27273042329607L, 0L);
        adjustPointElements[1] = new PathPoint(-27273042329606L, -27273042329617L, -27273042329620L);
        adjustPointElements[2] = new PathPoint(-27273042329616L, -27273042329607L, -27273042329621L);
        adjustPointElements[3] = new PathPoint(-27273042329606L, -27273042329619L, -27273042329622L);

        // Null, not an empty array, is passed for the geometry paths, so GeometryDefinition
        // receives no path array for this shape.
        GeometryPath[] geometryPaths2 = null;

        PathData[] pathData = new PathData[2];
        // commands[12] is never assigned and keeps Java's default of 0, so the list is eleven 3s
        // between a leading 1 and a trailing 0.
        byte[] commands = new byte[13];
        commands[0] = 1;  commands[1] = 3;  commands[2] = 3;  commands[3] = 3;  commands[4] = 3;
        commands[5] = 3;  commands[6] = 3;  commands[7] = 3;  commands[8] = 3;  commands[9] = 3;
        commands[10] = 3; commands[11] = 3;
        // The 46 values are two for the leading 1 and four for each of the eleven 3s: 2 + 11 × 4.
        long[] coordinatesPae1 = new long[46];
        coordinatesPae1[0] = 3900L;    coordinatesPae1[1] = 14370L;  coordinatesPae1[2] = 6753L;
        coordinatesPae1[3] = 9190L;    coordinatesPae1[4] = -11429249L; coordinatesPae1[5] = 7426832L;
        coordinatesPae1[6] = 5333L;    coordinatesPae1[7] = 7267L;   coordinatesPae1[8] = -8646143L;
        coordinatesPae1[9] = 5396714L; coordinatesPae1[10] = 4365L;  coordinatesPae1[11] = 5945L;
        coordinatesPae1[12] = -8748475L; coordinatesPae1[13] = 5983381L;
        coordinatesPae1[14] = 4857L;   coordinatesPae1[15] = 6595L;  coordinatesPae1[16] = -7859164L;
        coordinatesPae1[17] = 7034504L; coordinatesPae1[18] = 5333L; coordinatesPae1[19] = 7273L;
        coordinatesPae1[20] = -4722533L; coordinatesPae1[21] = 6541615L;
        coordinatesPae1[22] = 6775L;   coordinatesPae1[23] = 9220L;  coordinatesPae1[24] = -2776035L;
        coordinatesPae1[25] = 7816140L; coordinatesPae1[26] = 5785L; coordinatesPae1[27] = 7867L;
        coordinatesPae1[28] = 37501L;  coordinatesPae1[29] = 6842000L; coordinatesPae1[30] = 6752L;
        coordinatesPae1[31] = 9215L;   coordinatesPae1[32] = 1347096L; coordinatesPae1[33] = 6910353L;
        coordinatesPae1[34] = 7720L;   coordinatesPae1[35] = 10543L; coordinatesPae1[36] = 3974558L;
        coordinatesPae1[37] = 4542661L; coordinatesPae1[38] = 4360L; coordinatesPae1[39] = 5918L;
        coordinatesPae1[40] = -16496525L; coordinatesPae1[41] = 8804134L;
        coordinatesPae1[42] = 4345L;   coordinatesPae1[43] = 5945L;
        coordinatesPae1[44] = -14809710L; coordinatesPae1[45] = 9151131L;
        // Both path data entries use 43200 for the two extents. This one passes byte 1 and true,
        // true, matching PresetGeometryA's first entry.
        pathData[0] = new PathData(commands, coordinatesPae1, 43200L, 43200L, (byte)1, true, true);

        // There are eleven alternating 1, 3 pairs, giving 11 × (2 + 4) = 66 values below.
        byte[] cpe2 = new byte[22];
        cpe2[0] = 1;  cpe2[1] = 3;  cpe2[2] = 1;  cpe2[3] = 3;  cpe2[4] = 1;  cpe2[5] = 3;
        cpe2[6] = 1;  cpe2[7] = 3;  cpe2[8] = 1;  cpe2[9] = 3;  cpe2[10] = 1; cpe2[11] = 3;
        cpe2[12] = 1; cpe2[13] = 3; cpe2[14] = 1; cpe2[15] = 3; cpe2[16] = 1; cpe2[17] = 3;
        cpe2[18] = 1; cpe2[19] = 3; cpe2[20] = 1; cpe2[21] = 3;
        long[] coordinatesPairs2 = new long[66];
        coordinatesPairs2[0] = 4693L;     coordinatesPairs2[1] = 26177L;   coordinatesPairs2[2] = 4345L;
        coordinatesPairs2[3] = 5945L;     coordinatesPairs2[4] = 5204520L; coordinatesPairs2[5] = 1585770L;
        coordinatesPairs2[6] = 6928L;     coordinatesPairs2[7] = 34899L;   coordinatesPairs2[8] = 4360L;
        coordinatesPairs2[9] = 5918L;     coordinatesPairs2[10] = 4416628L; coordinatesPairs2[11] = 686848L;
        coordinatesPairs2[12] = 16478L;   coordinatesPairs2[13] = 39090L;  coordinatesPairs2[14] = 6752L;
        coordinatesPairs2[15] = 9215L;    coordinatesPairs2[16] = 8257449L; coordinatesPairs2[17] = 844866L;
        coordinatesPairs2[18] = 28827L;   coordinatesPairs2[19] = 34751L;  coordinatesPairs2[20] = 6752L;
        coordinatesPairs2[21] = 9215L;    coordinatesPairs2[22] = 387196L;  coordinatesPairs2[23] = 959901L;
        coordinatesPairs2[24] = 34129L;   coordinatesPairs2[25] = 22954L;  coordinatesPairs2[26] = 5785L;
        coordinatesPairs2[27] = 7867L;    coordinatesPairs2[28] = -4217541L; coordinatesPairs2[29] = 4255042L;
        coordinatesPairs2[30] = 41798L;   coordinatesPairs2[31] = 15354L;  coordinatesPairs2[32] = 5333L;
        coordinatesPairs2[33] = 7273L;    coordinatesPairs2[34] = 1819082L; coordinatesPairs2[35] = 1665090L;
        coordinatesPairs2[36] = 38324L;   coordinatesPairs2[37] = 5426L;   coordinatesPairs2[38] = 4857L;
        coordinatesPairs2[39] = 6595L;    coordinatesPairs2[40] = -824660L; coordinatesPairs2[41] = 891534L;
        coordinatesPairs2[42] = 29078L;   coordinatesPairs2[43] = 3952L;   coordinatesPairs2[44] = 4857L;
        coordinatesPairs2[45] = 6595L;    coordinatesPairs2[46] = -8950887L; coordinatesPairs2[47] = 1091722L;
        coordinatesPairs2[48] = 22141L;   coordinatesPairs2[49] = 4720L;   coordinatesPairs2[50] = 4365L;
        coordinatesPairs2[51] = 5945L;    coordinatesPairs2[52] = -9809656L; coordinatesPairs2[53] = 1061181L;
        coordinatesPairs2[54] = 14000L;   coordinatesPairs2[55] = 5192L;   coordinatesPairs2[56] = 6753L;
        coordinatesPairs2[57] = 9190L;    coordinatesPairs2[58] = -4002417L; coordinatesPairs2[59] = 739161L;
        coordinatesPairs2[60] = 4127L;    coordinatesPairs2[61] = 15789L;  coordinatesPairs2[62] = 6753L;
        coordinatesPairs2[63] = 9190L;    coordinatesPairs2[64] = 9459261L; coordinatesPairs2[65] = 711490L;
        // Byte 0 and a final false set this outline apart from the first entry, as in
        // PresetGeometryA's last entry.
        pathData[1] = new PathData(cpe2, coordinatesPairs2, 43200L, 43200L, (byte)0, true, false);

        // Index 0 and index 1 become the last two constructor arguments in that order, so swapping
        // them swaps their roles.
        GeometryHandle[] handleList2 = new GeometryHandle[2];
        handleList2[0] = new GeometryHandle(-27273042329612L, -27273042329613L);
        handleList2[1] = new GeometryHandle(-27273042329614L, -27273042329615L);

        return new GeometryDefinition(adjusterValues, geomGuides, adjustPointElements, geometryPaths2, pathData, handleList2[0], handleList2[1]);
    }
}
