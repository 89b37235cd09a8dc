/*
 * Builds the arc preset geometry as one GeometryDefinition assembled from literal tables: two
 * adjust values, a list of named guides, three path commands, two path entries and two drag
 * handles. Nothing is cached or shared, so each call allocates fresh arrays and objects. Many of
 * the large negative long constants recur across the guide list, the path commands, the path
 * entries, the handles and the two final path ranges, so the tables only stay consistent when an
 * edited value is changed everywhere it appears.
 */
package com.aspose.slides;

class PresetGeometryTable2 {
    /**
     * Gets preset geometry definition for the arc shape.
     *
     * @return Preset geometry definition
     */
    
    public static GeometryDefinition buildArcGeometry()
    {
        // Two adjust values with defaults: adj1 is 16200000 and adj2 is 0.
        GuideValue[] avList = new GuideValue[] { new GuideValue("adj1", 16200000L),
                new GuideValue("adj2", 0L) };

        // Each guide carries a name, a byte code, three long arguments and a boolean. stAng and
        // enAng share the range pattern of 0 and 21599999 with two distinct positive constants,
        // and the same pairs reappear in the two handles below. The trailing guides wd2, hd2, cd4,
        // cd2 and 3cd4 are the only ones with the flag set to true; each takes a source constant
        // followed by small literal factors 1/2, 1/2, 1/4, 1/2 and 3/4. The guides run in
        // repeating groups of similar shape (a subtraction-style code 1 guide, a code 3 guide, a
        // code 8 or 9 guide), once for each of sw1–sw3, sw4–sw6, sw7–sw9, and the listed order is
        // kept in the array.
        GeomGuide[] gdList = new GeomGuide[] { new GeomGuide("stAng", (byte) 11, 0L,
                27273042316901L, 21599999L, false),
                new GeomGuide("enAng", (byte) 11, 0L, 27273042316902L,
                        21599999L, false),
                new GeomGuide("sw11", (byte) 1, -27273042329613L, 0L, -27273042329612L, false),
                new GeomGuide("sw12", (byte) 1, -27273042329614L, 21600000L, 0L, false),
                new GeomGuide("swAng", (byte) 3, -27273042329614L, -27273042329614L, -27273042329615L, false),
                new GeomGuide("wt1", (byte) 13, -27273042329654L,
                        -27273042329612L, 0L, false),
                new GeomGuide( "ht1", (byte) 7, -27273042329655L,
                        -27273042329612L, 0L, false),
                new GeomGuide( "dx1", (byte) 6, -27273042329654L,
                        -27273042329618L, -27273042329617L, false),
                new GeomGuide( "dy1", (byte) 12, -27273042329655L,
                        -27273042329618L, -27273042329617L, false),
                new GeomGuide( "wt2", (byte) 13, -27273042329654L,
                        -27273042329613L, 0L, false),
                new GeomGuide( "ht2", (byte) 7, -27273042329655L,
                        -27273042329613L, 0L, false),
                new GeomGuide( "dx2", (byte) 6, -27273042329654L,
                        -27273042329622L, -27273042329621L, false),
                new GeomGuide( "dy2", (byte) 12, -27273042329655L,
                        -27273042329622L, -27273042329621L, false),
                new GeomGuide( "x1", (byte) 1, -27273042329606L, -27273042329619L, 0L, false),
                new GeomGuide( "y1", (byte) 1, -27273042329607L, -27273042329620L, 0L, false),
                new GeomGuide( "x2", (byte) 1, -27273042329606L, -27273042329623L, 0L, false),
                new GeomGuide( "y2", (byte) 1, -27273042329607L, -27273042329624L, 0L, false),
                new GeomGuide( "sw0", (byte) 1, 21600000L, 0L,
                        -27273042329612L, false),
                new GeomGuide( "da1", (byte) 1, -27273042329616L, 0L, -27273042329629L, false),
                new GeomGuide( "g1", (byte) 8, -27273042329625L,
                        -27273042329627L, 0L, false),
                new GeomGuide( "ir", (byte) 3, -27273042329630L, -27273042329610L, -27273042329631L, false),
                new GeomGuide( "sw1", (byte) 1, -27273042329656L, 0L,
                        -27273042329612L, false),
                new GeomGuide( "sw2", (byte) 1, 27000000L, 0L, -27273042329612L, false),
                new GeomGuide( "sw3", (byte) 3, -27273042329633L, -27273042329633L, -27273042329634L, false),
                new GeomGuide( "da2", (byte) 1, -27273042329616L, 0L, -27273042329635L, false),
                new GeomGuide( "g5", (byte) 8, -27273042329626L,
                        -27273042329628L, 0L, false),
                new GeomGuide( "ib", (byte) 3, -27273042329636L, -27273042329611L, -27273042329637L, false),
                new GeomGuide( "sw4", (byte) 1, -27273042329657L, 0L, -27273042329612L, false),
                new GeomGuide( "sw5", (byte) 1, 32400000L, 0L, -27273042329612L, false),
                new GeomGuide( "sw6", (byte) 3, -27273042329639L, -27273042329639L, -27273042329640L, false),
                new GeomGuide( "da3", (byte) 1, -27273042329616L, 0L, -27273042329641L, false),
                new GeomGuide( "g9", (byte) 9, -27273042329625L,
                        -27273042329627L, 0L, false),
                new GeomGuide( "il", (byte) 3, -27273042329642L, -27273042329608L, -27273042329643L, false),
                new GeomGuide( "sw7", (byte) 1, -27273042329658L, 0L, -27273042329612L, false),
                new GeomGuide( "sw8", (byte) 1, 37800000L, 0L, -27273042329612L, false),
                new GeomGuide( "sw9", (byte) 3, -27273042329645L, -27273042329645L, -27273042329646L, false),
                new GeomGuide( "da4", (byte) 1, -27273042329616L, 0L, -27273042329647L, false),
                new GeomGuide( "g13", (byte) 9, -27273042329626L,
                        -27273042329628L, 0L, false),
                new GeomGuide( "it", (byte) 3, -27273042329648L, -27273042329609L, -27273042329649L, false),
                new GeomGuide( "cang1", (byte) 1, -27273042329612L, 0L, -27273042329656L, false),
                new GeomGuide( "cang2", (byte) 1, -27273042329613L,
                        -27273042329656L, 0L, false),
                new GeomGuide( "cang3", (byte) 2, -27273042329651L, -27273042329652L, 2L, false),
                new GeomGuide( "wd2", (byte) 0, -27273042329602L, 1L, 2L, true),
                new GeomGuide( "hd2", (byte) 0, -27273042329603L, 1L, 2L, true),
                new GeomGuide( "cd4", (byte) 0, -27273042329601L, 1L, 4L, true),
                new GeomGuide( "cd2", (byte) 0, -27273042329601L, 1L, 2L, true),
                new GeomGuide( "3cd4", (byte) 0, -27273042329601L, 3L, 4L, true) };

        // Three path commands, each built from three constants that also appear in the guide table
        // and in the path data.
        PathCommand[] cmdLst = new PathCommand[]
        {
                new PathCommand( -27273042329625L, -27273042329626L, -27273042329651L),
                new PathCommand(-27273042329606L, -27273042329607L, -27273042329653L),new PathCommand(-27273042329627L, -27273042329628L, -27273042329652L)
        };

        // Two path entries. The first uses the byte sequence 1, 3, 2, 0 with eight long operands,
        // byte 1 and both flags false. The second uses only 1, 3, reusing the first six of those
        // operands, with byte 0 and both flags true.
        PathData[] pathLst = new PathData[]
        {
                new PathData(new byte[] { 1,
                        3, 2, 0 },
                        new long[] { -27273042329625L, -27273042329626L, -27273042329654L, -27273042329655L, -27273042329612L, -27273042329616L, -27273042329606L, -27273042329607L }, 0L, 0L,
                        (byte) 1, false, false),
                new PathData(new byte[] { 1,
                        3 }, new long[] { -27273042329625L, -27273042329626L, -27273042329654L, -27273042329655L, -27273042329612L, -27273042329616L },
                        0L, 0L, (byte) 0, true, true)
        };

        // Both handles start with true and three Long.MAX_VALUE slots, then repeat the stAng and
        // enAng range values of 0 to 21599999, and end with the same two-constant position pairs
        // that lead the first and third path commands.
        ShapeHandle[] handleList = new ShapeHandle[]
        {
                new ShapeHandle(
                        true, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L,
                        21599999L, -27273042329625L, -27273042329626L),
                new ShapeHandle(
                        true, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316902L, 0L,
                        21599999L, -27273042329627L, -27273042329628L)
        };

        // The two PathRange arguments close the definition, each formed from a pair of constants
        // drawn from the guide set.
        return new GeometryDefinition(avList, gdList, cmdLst, handleList, pathLst,
                new PathRange(-27273042329644L, -27273042329650L), new PathRange(-27273042329632L, -27273042329638L));
    }
}
