/*
 * Builds one fixed preset shape definition from constant tables and returns it as a new
 * GeometryDefinition on each call. The method fills, in order, two named adjust values, 48 guides,
 * five adjust points, one geometry path, five path data entries and two handles. It hands all of
 * them to the GeometryDefinition constructor in that order, with the handles as the last two
 * arguments. No state is kept between calls, and the two larger path data tables hold the same
 * values PresetGeometryB uses.
 */
package com.aspose.slides;

class PresetGeometryA {
    /**
     * Each call allocates every array anew, so a returned definition shares no array with one from
     * an earlier call.
     */
    public static GeometryDefinition createPresetGeometry() {
        // There are two named defaults: adj1 at -20833 and adj2 at 62500.
        GuideValue[] adjustValues = new GuideValue[2];
        adjustValues[0] = new GuideValue("adj1", -20833L);
        adjustValues[1] = new GuideValue("adj2", 62500L);

        // Each guide carries a name, a byte code, three long operands and a final flag. The array
        // is filled by index, so its size of 48 must equal the highest index plus one, or an
        // unfilled slot stays null.
        GeomGuide[] geomGuides = new GeomGuide[48];
        geomGuides[0] = new GeomGuide("dxPos", (byte)0, -27273042329602L, 27273042316901L, 100000L, false);
        geomGuides[1] = new GeomGuide("dyPos", (byte)0, -27273042329603L, 27273042316902L, 100000L, false);
        geomGuides[2] = new GeomGuide("xPos", (byte)1, -27273042329606L, -27273042329612L, 0L, false);
        geomGuides[3] = new GeomGuide("yPos", (byte)1, -27273042329607L, -27273042329613L, 0L, false);
        geomGuides[4] = new GeomGuide("ht", (byte)6, -27273042329655L, -27273042329612L, -27273042329613L, false);
        geomGuides[5] = new GeomGuide("wt", (byte)12, -27273042329656L, -27273042329612L, -27273042329613L, false);
        geomGuides[6] = new GeomGuide("g2", (byte)6, -27273042329656L, -27273042329616L, -27273042329617L, false);
        geomGuides[7] = new GeomGuide("g3", (byte)12, -27273042329655L, -27273042329616L, -27273042329617L, false);
        geomGuides[8] = new GeomGuide("g4", (byte)1, -27273042329606L, -27273042329618L, 0L, false);
        geomGuides[9] = new GeomGuide("g5", (byte)1, -27273042329607L, -27273042329619L, 0L, false);
        geomGuides[10] = new GeomGuide("g6", (byte)1, -27273042329620L, 0L, -27273042329614L, false);
        geomGuides[11] = new GeomGuide("g7", (byte)1, -27273042329621L, 0L, -27273042329615L, false);
        geomGuides[12] = new GeomGuide("g8", (byte)10, -27273042329622L, -27273042329623L, 0L, false);
        // From here on, several guides take byte code 0 with 21600 as their third operand. This is
        // the same shape as il, it, ir, ib and g27 to g30 further down.
        geomGuides[13] = new GeomGuide("g9", (byte)0, -27273042329604L, 6600L, 21600L, false);
        geomGuides[14] = new GeomGuide("g10", (byte)1, -27273042329624L, 0L, -27273042329625L, false);
        geomGuides[15] = new GeomGuide("g11", (byte)0, -27273042329626L, 1L, 3L, false);
        geomGuides[16] = new GeomGuide("g12", (byte)0, -27273042329604L, 1800L, 21600L, false);
        geomGuides[17] = new GeomGuide("g13", (byte)1, -27273042329627L, -27273042329628L, 0L, false);
        geomGuides[18] = new GeomGuide("g14", (byte)0, -27273042329629L, -27273042329622L, -27273042329624L, false);
        geomGuides[19] = new GeomGuide("g15", (byte)0, -27273042329629L, -27273042329623L, -27273042329624L, false);
        geomGuides[20] = new GeomGuide("g16", (byte)1, -27273042329630L, -27273042329614L, 0L, false);
        geomGuides[21] = new GeomGuide("g17", (byte)1, -27273042329631L, -27273042329615L, 0L, false);
        geomGuides[22] = new GeomGuide("g18", (byte)0, -27273042329604L, 4800L, 21600L, false);
        geomGuides[23] = new GeomGuide("g19", (byte)0, -27273042329627L, 2L, 1L, false);
        geomGuides[24] = new GeomGuide("g20", (byte)1, -27273042329634L, -27273042329635L, 0L, false);
        geomGuides[25] = new GeomGuide("g21", (byte)0, -27273042329636L, -27273042329622L, -27273042329624L, false);
        geomGuides[26] = new GeomGuide("g22", (byte)0, -27273042329636L, -27273042329623L, -27273042329624L, false);
        geomGuides[27] = new GeomGuide("g23", (byte)1, -27273042329637L, -27273042329614L, 0L, false);
        geomGuides[28] = new GeomGuide("g24", (byte)1, -27273042329638L, -27273042329615L, 0L, false);
        geomGuides[29] = new GeomGuide("g25", (byte)0, -27273042329604L, 1200L, 21600L, false);
        geomGuides[30] = new GeomGuide("g26", (byte)0, -27273042329604L, 600L, 21600L, false);
        geomGuides[31] = new GeomGuide("x23", (byte)1, -27273042329614L, -27273042329642L, 0L, false);
        geomGuides[32] = new GeomGuide("x24", (byte)1, -27273042329632L, -27273042329641L, 0L, false);
        geomGuides[33] = new GeomGuide("x25", (byte)1, -27273042329639L, -27273042329628L, 0L, false);
        // These eight guides, il through g30, are repeated with identical values in
        // PresetGeometryB.
        geomGuides[34] = new GeomGuide("il", (byte)0, -27273042329602L, 2977L, 21600L, false);
        geomGuides[35] = new GeomGuide("it", (byte)0, -27273042329603L, 3262L, 21600L, false);
        geomGuides[36] = new GeomGuide("ir", (byte)0, -27273042329602L, 17087L, 21600L, false);
        geomGuides[37] = new GeomGuide("ib", (byte)0, -27273042329603L, 17337L, 21600L, false);
        geomGuides[38] = new GeomGuide("g27", (byte)0, -27273042329602L, 67L, 21600L, false);
        geomGuides[39] = new GeomGuide("g28", (byte)0, -27273042329603L, 21577L, 21600L, false);
        geomGuides[40] = new GeomGuide("g29", (byte)0, -27273042329602L, 21582L, 21600L, false);
        geomGuides[41] = new GeomGuide("g30", (byte)0, -27273042329603L, 1235L, 21600L, false);
        geomGuides[42] = new GeomGuide("pang", (byte)5, -27273042329612L, -27273042329613L, 0L, false);
        // Only the last five guides set the final flag to true, and their last two operands are
        // the pairs 1 and 2, 1 and 4, and 3 and 4.
        geomGuides[43] = new GeomGuide("hd2", (byte)0, -27273042329603L, 1L, 2L, true);
        geomGuides[44] = new GeomGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true);
        geomGuides[45] = new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true);
        geomGuides[46] = new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true);
        geomGuides[47] = new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true);

        // There are five points of three values each, and only the third point has 0 as its last
        // value.
        PathPoint[] adjustPoints = new PathPoint[5];
        adjustPoints[0] = new PathPoint(-27273042329650L, -27273042329607L, -27273042329657L);
        adjustPoints[1] = new PathPoint(-27273042329606L, -27273042329651L, -27273042329658L);
        adjustPoints[2] = new PathPoint(-27273042329652L, -27273042329607L, 0L);
        adjustPoints[3] = new PathPoint(-27273042329606L, -27273042329653L, -27273042329659L);
        adjustPoints[4] = new PathPoint(-27273042329614L, -27273042329615L, -27273042329654L);

        GeometryPath[] geometryPaths = new GeometryPath[1];
        // The single path passes false first and uses plus and minus 2147483647, the int maximum,
        // as its two pairs of bounds.
        geometryPaths[0] = new GeometryPath(false, 27273042316901L, -2147483647L, 2147483647L, 27273042316902L, -2147483647L, 2147483647L,
                                            -27273042329614L, -27273042329615L);

        PathData[] pathData = new PathData[5];


        // Only indices 0 to 11 are assigned, so bs[12] keeps Java's default of 0. The 13 commands
        // therefore end in 0, like the explicit 0 that closes the three short command lists below.
        byte[] bs = new byte[13];
        bs[0] = 1;
        bs[1] = 3;
        bs[2] = 3;
        bs[3] = 3;
        bs[4] = 3;
        bs[5] = 3;
        bs[6] = 3;
        bs[7] = 3;
        bs[8] = 3;
        bs[9] = 3;
        bs[10] = 3;
        bs[11] = 3;
        // The size matches a layout in which command 1 takes two values and command 3 takes four:
        // 2 + 11 × 4 = 46.
        long[] ls = new long[46];
        ls[0] = 3900L;
        ls[1] = 14370L;
        ls[2] = 6753L;
        ls[3] = 9190L;
        ls[4] = -11429249L;
        ls[5] = 7426832L;
        ls[6] = 5333L;
        ls[7] = 7267L;
        ls[8] = -8646143L;
        ls[9] = 5396714L;
        ls[10] = 4365L;
        ls[11] = 5945L;
        ls[12] = -8748475L;
        ls[13] = 5983381L;
        ls[14] = 4857L;
        ls[15] = 6595L;
        ls[16] = -7859164L;
        ls[17] = 7034504L;
        ls[18] = 5333L;
        ls[19] = 7273L;
        ls[20] = -4722533L;
        ls[21] = 6541615L;
        ls[22] = 6775L;
        ls[23] = 9220L;
        ls[24] = -2776035L;
        ls[25] = 7816140L;
        ls[26] = 5785L;
        ls[27] = 7867L;
        ls[28] = 37501L;
        ls[29] = 6842000L;
        ls[30] = 6752L;
        ls[31] = 9215L;
        ls[32] = 1347096L;
        ls[33] = 6910353L;
        ls[34] = 7720L;
        ls[35] = 10543L;
        ls[36] = 3974558L;
        ls[37] = 4542661L;
        ls[38] = 4360L;
        ls[39] = 5918L;
        ls[40] = -16496525L;
        ls[41] = 8804134L;
        ls[42] = 4345L;
        ls[43] = 5945L;
        ls[44] = -14809710L;
        ls[45] = 9151131L;
        // The first and last path data entries use 43200 for both extent arguments; this one
        // passes byte 1 and true, true.
        pathData[0] = new PathData(bs, ls, 43200L, 43200L, (byte)1, true, true);

        // The three small paths each pair the command list 1, 3, 0 with six values, two for the 1
        // and four for the 3. They pass 0 for both extents and byte 1 with true, true.
        pathData[1] = new PathData(
            new byte[]{ 1, 3, 0 },
            new long[]{
                -27273042329643L, -27273042329615L,
                -27273042329642L, -27273042329642L, 0L, 21600000L
            },
            0L, 0L, (byte)1, true, true
        );

        pathData[2] = new PathData(
            new byte[]{ 1, 3, 0 },
            new long[]{
                -27273042329644L, -27273042329633L,
                -27273042329641L, -27273042329641L, 0L, 21600000L
            },
            0L, 0L, (byte)1, true, true
        );

        pathData[3] = new PathData(
            new byte[]{ 1, 3, 0 },
            new long[]{ -27273042329645L, -27273042329640L, -27273042329628L, -27273042329628L, 0L, 21600000L },
            0L, 0L, (byte)1, true, true
        );

        // Both handles take two values. Index 0 and index 1 become the last two constructor
        // arguments in that order, so swapping them swaps their roles.
        GeometryHandle[] textRects = new GeometryHandle[2];
        textRects[0] = new GeometryHandle(-27273042329646L, -27273042329647L);
        textRects[1] = new GeometryHandle(-27273042329648L, -27273042329649L);

        // There are eleven alternating 1, 3 pairs; with the same two-and-four value counts, that
        // gives 11 × 6 = 66 values in pathData1.
        byte[] bs2 = new byte[22];
        bs2[0] = 1; bs2[1] = 3; bs2[2] = 1; bs2[3] = 3; bs2[4] = 1; bs2[5] = 3; bs2[6] = 1; bs2[7] = 3;
        bs2[8] = 1; bs2[9] = 3; bs2[10] = 1; bs2[11] = 3; bs2[12] = 1;
        bs2[13] = 3; bs2[14] = 1; bs2[15] = 3; bs2[16] = 1; bs2[17] = 3; bs2[18] = 1; bs2[19] = 3;
        bs2[20] = 1; bs2[21] = 3;
        long[] pathData1 = new long[66];
        pathData1[0] = 4693L;   pathData1[1] = 26177L;   pathData1[2] = 4345L;    pathData1[3] = 5945L;    pathData1[4] = 5204520L; pathData1[5] = 1585770L;
        pathData1[6] = 6928L;   pathData1[7] = 34899L;   pathData1[8] = 4360L;    pathData1[9] = 5918L;    pathData1[10] = 4416628L; pathData1[11] = 686848L;
        pathData1[12] = 16478L; pathData1[13] = 39090L;  pathData1[14] = 6752L;   pathData1[15] = 9215L;   pathData1[16] = 8257449L; pathData1[17] = 844866L;
        pathData1[18] = 28827L; pathData1[19] = 34751L;  pathData1[20] = 6752L;   pathData1[21] = 9215L;   pathData1[22] = 387196L;  pathData1[23] = 959901L;
        pathData1[24] = 34129L; pathData1[25] = 22954L;  pathData1[26] = 5785L;   pathData1[27] = 7867L;   pathData1[28] = -4217541L; pathData1[29] = 4255042L;
        pathData1[30] = 41798L; pathData1[31] = 15354L;  pathData1[32] = 5333L;   pathData1[33] = 7273L;   pathData1[34] = 1819082L; pathData1[35] = 1665090L;
        pathData1[36] = 38324L; pathData1[37] = 5426L;   pathData1[38] = 4857L;   pathData1[39] = 6595L;   pathData1[40] = -824660L; pathData1[41] = 891534L;
        pathData1[42] = 29078L; pathData1[43] = 3952L;   pathData1[44] = 4857L;   pathData1[45] = 6595L;   pathData1[46] = -8950887L; pathData1[47] = 1091722L;
        pathData1[48] = 22141L; pathData1[49] = 4720L;   pathData1[50] = 4365L;   pathData1[51] = 5945L;   pathData1[52] = -9809656L; pathData1[53] = 1061181L;
        pathData1[54] = 14000L; pathData1[55] = 5192L;   pathData1[56] = 6753L;   pathData1[57] = 9190L;   pathData1[58] = -4002417L; pathData1[59] = 739161L;
        pathData1[60] = 4127L;  pathData1[61] = 15789L;  pathData1[62] = 6753L;   pathData1[63] = 9190L;   pathData1[64] = 9459261L; pathData1[65] = 711490L;
        // Unlike the first entry, this one passes byte 0 and false as its last flag while keeping
        // the 43200 extents.
        pathData[4] = new PathData(bs2, pathData1, 43200L, 43200L, (byte)0, true, false);

        // The handle array itself is not passed, only its two elements.
        return new GeometryDefinition(adjustValues, geomGuides, adjustPoints, geometryPaths, pathData, textRects[0], textRects[1]);
    }
}
