/*
 * Builds the fixed shape description for a left-right-up arrow as one GeometryDefinition from
 * literal tables inside a single static factory. In order, the factory supplies three adjust
 * values that all default to 25000, 24 named guides, four connection entries, three handles, one
 * path block and two PathRange values. Each call allocates new arrays and keeps no state, so
 * results from separate calls are independent. The long codes in the tables are only handed to
 * constructors here, and this class does not interpret them.
 */
package com.aspose.slides;

/**
 * Holds no state. As a package-private class, it exposes createGeometry only within
 * com.aspose.slides.
 */
class LeftRightUpArrowGeometry {
    /**
     * Of the 24 guides, only the last three (3cd4, cd2, cd4) pass true as their final argument;
     * every other guide passes false. The handles use a split layout. The first two give values in
     * their first three-value group and leave the second as Long.MAX_VALUE, while the third does
     * the reverse.
     */
    public static GeometryDefinition createGeometry()
    {
        // The single path block lists 18 command bytes (a 1, sixteen 2s and a closing 0) against
        // 34 arguments. The two arrays run side by side, so adding or removing a command means
        // changing its arguments with it. Its trailing values are 0L, 0L, byte 1 and two true
        // flags, whereas the ribbon shape's first block ends with two false flags. Each of the
        // four connection entries carries three values, and only the last ends in 0L.
        return new GeometryDefinition(
                // guideValueList

                    new GuideValue[]
                    {
                        new GuideValue("adj1", 25000L),
                        new GuideValue("adj2", 25000L),
                        new GuideValue("adj3", 25000L)
                    },
    // guideList
            

                    new GeomGuide[]
                    {                         
                        new GeomGuide("a2", (byte)11, 0L, 27273042316902L, 50000L, false),
                        new GeomGuide("maxAdj1", (byte)0, -27273042329612L, 2L, 1L, false),
                        new GeomGuide("a1", (byte)11, 0L, 27273042316901L, -27273042329613L, false),
                        new GeomGuide("q1", (byte)1, 100000L, 0L, -27273042329613L, false),
                        new GeomGuide("maxAdj3", (byte)0, -27273042329615L, 1L, 2L, false),
                        new GeomGuide("a3", (byte)11, 0L, 27273042316903L, -27273042329616L, false),
                        new GeomGuide("x1", (byte)0, -27273042329604L, -27273042329617L, 100000L, false),
                        new GeomGuide("dx2", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
                        new GeomGuide("x2", (byte)1, -27273042329606L, 0L, -27273042329619L, false),
                        new GeomGuide("x5", (byte)1, -27273042329606L, -27273042329619L, 0L, false),
                        new GeomGuide("dx3", (byte)0, -27273042329604L, -27273042329614L, 200000L, false),
                        new GeomGuide("x3", (byte)1, -27273042329606L, 0L, -27273042329622L, false),
                        new GeomGuide("x4", (byte)1, -27273042329606L, -27273042329622L, 0L, false),
                        new GeomGuide("x6", (byte)1, -27273042329610L, 0L, -27273042329618L, false),
                        new GeomGuide("dy2", (byte)0, -27273042329604L, -27273042329612L, 50000L, false),
                        new GeomGuide("y2", (byte)1, -27273042329611L, 0L, -27273042329626L, false),
                        new GeomGuide("y4", (byte)1, -27273042329611L, 0L, -27273042329619L, false),
                        new GeomGuide("y3", (byte)1, -27273042329628L, 0L, -27273042329622L, false),
                        new GeomGuide("y5", (byte)1, -27273042329628L, -27273042329622L, 0L, false),
                        new GeomGuide("il", (byte)0, -27273042329622L, -27273042329618L, -27273042329619L, false),
                        new GeomGuide("ir", (byte)1, -27273042329610L, 0L, -27273042329631L, false),
                        new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true),
                        new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
                    },

                        // cnxList
                        new PathCommand[]
                        {
                            new PathCommand(-27273042329606L,-27273042329609L,-27273042329633L),
                            new PathCommand(-27273042329608L,-27273042329628L,-27273042329634L),
                            new PathCommand(-27273042329606L,-27273042329630L,-27273042329635L),
                            new PathCommand(-27273042329610L,-27273042329628L,0L)
                        },

                    new ShapeHandle[]
                    {
                        new ShapeHandle(false,27273042316901L, 0L, -27273042329613L, Long.MAX_VALUE,Long.MAX_VALUE, Long.MAX_VALUE, -27273042329623L, -27273042329618L),
                        new ShapeHandle(false,27273042316902L, 0L, 50000L, Long.MAX_VALUE,Long.MAX_VALUE, Long.MAX_VALUE, -27273042329620L, -27273042329609L),
                        new ShapeHandle(false, Long.MAX_VALUE,Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L, -27273042329616L, -27273042329610L, -27273042329618L)
                    },
                // pathList
                    new PathData[]
                    {		  
                        new PathData(
                                        new byte[]
					  {		    
						1,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						2,
						0
					  },

                                           new long[]
					  {
						-27273042329608L,
						-27273042329628L,
						-27273042329618L,
						-27273042329627L,
						-27273042329618L,
						-27273042329629L,
						-27273042329623L,
						-27273042329629L,
						-27273042329623L,
						-27273042329618L,
						-27273042329620L,
						-27273042329618L,
						-27273042329606L,
						-27273042329609L,
						-27273042329621L,
						-27273042329618L,
						-27273042329624L,
						-27273042329618L,
						-27273042329624L,
						-27273042329629L,
						-27273042329625L,
						-27273042329629L,
						-27273042329625L,
						-27273042329627L,
						-27273042329610L,
						-27273042329628L,
						-27273042329625L,
						-27273042329611L,
						-27273042329625L,
						-27273042329630L,
						-27273042329618L,
						-27273042329630L,
						-27273042329618L,
						-27273042329611L
					  },


                                          0L, 0L, (byte)1, true, true
                        )
                    },

        new PathRange(-27273042329631L,-27273042329629L),
        new PathRange(-27273042329632L,-27273042329630L));
            
       
    }
}
