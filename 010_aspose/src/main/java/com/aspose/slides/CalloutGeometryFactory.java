/*
 * Builds a fixed GeometryDefinition from constant tables: one adjust value, twenty-five named
 * guides, eight path commands, one handle, four cached paths and the x and y ranges. Each call
 * allocates new arrays and a new definition. The same large negative operands recur across the
 * tables.
 */
package com.aspose.slides;

class CalloutGeometryFactory
{
    public static GeometryDefinition create()
    {
        // "adj" defaults to 4653. The same magnitude appears as the bounds -4653 and 4653 in guide
        // "a" and in the handle below.
        GuideValue[] adjValLst = new GuideValue[]{ new GuideValue("adj", 4653L) };
        // Each guide takes a name, an operation byte, three operands and a flag. Only the last
        // five (wd2, hd2, 3cd4, cd2, cd4) set the flag, and they use small pairs such as 1 and 2
        // or 3 and 4 instead of large operands.
        GeomGuide[] gdLst = new GeomGuide[]{ 
new GeomGuide("a", (byte)11, -4653L,  27273042316901L, 4653L, false),
new GeomGuide("x1", (byte)0, -27273042329602L,  4969L, 21699L, false),
new GeomGuide("x2", (byte)0, -27273042329602L,  6215L, 21600L, false),
new GeomGuide("x3", (byte)0, -27273042329602L,  13135L, 21600L, false),
new GeomGuide("x4", (byte)0, -27273042329602L,  16640L, 21600L, false),
new GeomGuide("y1", (byte)0, -27273042329603L,  7570L, 21600L, false),
new GeomGuide("y3", (byte)0, -27273042329603L,  16515L, 21600L, false),
new GeomGuide("dy2", (byte)0, -27273042329603L,  -27273042329612L, 100000L, false),
new GeomGuide("y2", (byte)1, -27273042329618L,  0L, -27273042329619L, false),
new GeomGuide("y4", (byte)1, -27273042329618L,  -27273042329619L, 0L, false),
new GeomGuide("dy3", (byte)0, -27273042329603L,  -27273042329612L, 50000L, false),
new GeomGuide("y5", (byte)1, -27273042329621L,  -27273042329622L, 0L, false),
new GeomGuide("idx", (byte)7, -27273042329632L,  2700000L, 0L, false),
new GeomGuide("idy", (byte)13, -27273042329633L,  2700000L, 0L, false),
new GeomGuide("il", (byte)1, -27273042329606L,  0L, -27273042329624L, false),
new GeomGuide("ir", (byte)1, -27273042329606L,  -27273042329624L, 0L, false),
new GeomGuide("it", (byte)1, -27273042329607L,  0L, -27273042329625L, false),
new GeomGuide("ib", (byte)1, -27273042329607L,  -27273042329625L, 0L, false),
new GeomGuide("wR", (byte)0, -27273042329602L,  1125L, 21600L, false),
new GeomGuide("hR", (byte)0, -27273042329603L,  1125L, 21600L, false),
new GeomGuide("wd2", (byte)0, -27273042329602L,  1L, 2L, true),
new GeomGuide("hd2", (byte)0, -27273042329603L,  1L, 2L, true),
new GeomGuide("3cd4", (byte)0, -27273042329601L,  3L, 4L, true),
new GeomGuide("cd2", (byte)0, -27273042329601L,  1L, 2L, true),
new GeomGuide("cd4", (byte)0, -27273042329601L,  1L, 4L, true),
        };

        // Each command takes three operands. The seventh is the only one whose last operand is 0,
        // and the even-numbered commands reuse the operands that xRange and yRange take.
        PathCommand[] pathLst = new PathCommand[]{ 
new PathCommand(-27273042329606L, -27273042329609L, -27273042329634L),
new PathCommand(-27273042329626L, -27273042329628L, -27273042329634L),
new PathCommand(-27273042329608L, -27273042329607L, -27273042329635L),
new PathCommand(-27273042329626L, -27273042329629L, -27273042329636L),
new PathCommand(-27273042329606L, -27273042329611L, -27273042329636L),
new PathCommand(-27273042329627L, -27273042329629L, -27273042329636L),
new PathCommand(-27273042329610L, -27273042329607L, 0L),
new PathCommand(-27273042329627L, -27273042329628L, -27273042329634L),
        };
        // The one handle leaves its first three arguments at Long.MAX_VALUE. Its second group
        // carries 27273042316901 with -4653 and 4653, the same three values guide "a" uses.
        ShapeHandle[] ahLst = new ShapeHandle[]{ 
new ShapeHandle(false, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L,    -4653L,                 4653L, -27273042329606L, -27273042329621L)
        };

        // The value counts match the command bytes: {1,3,0} has six values and {1,3,1,3} has
        // twelve, so any edit to a byte list must change its value array too. The fourth entry
        // repeats the first's bytes and values but has different trailing flags.
        PathData[] pathDataCache = new PathData[]{ new PathData(  
  new byte[]{ (byte)1, (byte)3, (byte)0 }, new long[]{-27273042329608L, -27273042329607L, -27273042329632L, -27273042329633L, -27273042329635L, 21600000L}, 0L, 0L, (byte)1, false, false),
new PathData(  
 new byte[]{ (byte)1, (byte)3, (byte)1, (byte)3 }, new long[]{-27273042329614L, -27273042329617L, -27273042329630L, -27273042329631L, -27273042329635L, 21600000L, -27273042329615L, -27273042329617L, -27273042329630L, -27273042329631L, -27273042329635L, 21600000L}, 0L, 0L, (byte)5, true, false),
new PathData( 
 new byte[]{ (byte)1, (byte)4 }, new long[]{-27273042329613L, -27273042329620L, -27273042329606L, -27273042329623L, -27273042329616L, -27273042329620L}, 0L, 0L, (byte)0, true, false),
new PathData( new byte[]{ (byte)1, (byte)3, (byte)0 }, new long[]{-27273042329608L, -27273042329607L, -27273042329632L, -27273042329633L, -27273042329635L, 21600000L}, 0L, 0L, (byte)0, true, true)
        };

        // xRange and yRange use operand pairs that also appear in pathLst, so changing one of
        // these values affects both.
        PathRange xRange = new PathRange(-27273042329626L,
                            -27273042329628L);
        PathRange yRange = new PathRange(-27273042329627L,
                            -27273042329629L);

        return new GeometryDefinition(adjValLst, gdLst,
            pathLst,
            ahLst,
            pathDataCache,
            xRange, yRange);
    }
}
