/*
 * Builds the fixed shape description for a left-right ribbon as one GeometryDefinition, assembled
 * entirely from literal tables inside a single static factory. The tables are passed in a set
 * order: three named adjust values with defaults, a list of named guides, a connection list, three
 * drag handles, three path blocks, and two trailing PathRange values. Nothing is cached or shared
 * between calls, because each call allocates fresh arrays, so a caller can keep or alter its
 * result without affecting later ones. The long codes inside the tables appear here only as
 * constructor arguments, and this class never reads or checks them.
 */
package com.aspose.slides;

/**
 * Has no fields and no instance methods. As a package-private class, it exposes createGeometry
 * only within com.aspose.slides.
 */
class LeftRightRibbonGeometry {
    /**
     * The adjust values are longs: adj1 and adj2 default to 50000 and adj3 to 16667. The guide
     * list holds 28 entries. The first 23 pass false as their last argument, and the final five
     * (wd2, wd32, cd4, cd2, 3cd4) pass true. Each of the three handles fills one of its two
     * three-value groups with Long.MAX_VALUE and gives values in the other. The first and third
     * handles use their second group, and the second handle uses its first.
     */
    public static GeometryDefinition createGeometry()
    {
        // Each PathData pairs a command-byte array with an argument array laid out in parallel, so
        // editing one without the other shifts every later argument. The first and third blocks
        // start with the same 17 command bytes and 38 arguments. The third then appends four more
        // commands (1, 2, 1, 2) after the closing 0, together with eight more arguments, and
        // differs in its trailing byte (0 versus 1) and its first flag (true versus false). The
        // second block is short: five commands, twelve arguments and trailing byte 5. The cnxList
        // has six three-value entries, and only the first ends in 0L.
        return new GeometryDefinition(
                // guideValueList

                    new GuideValue[]
                    {
                        new GuideValue("adj1", 50000L),
                        new GuideValue("adj2", 50000L),
                        new GuideValue("adj3", 16667L)
                    },
    // guideList
            

                    new GeomGuide[]
                    {                         
                        new GeomGuide("a3", (byte)11, 0L, 27273042316903L, 33333L, false),
                        new GeomGuide("maxAdj1", (byte)1, 100000L, 0L, -27273042329612L, false),
                        new GeomGuide("a1", (byte)11, 0L, 27273042316901L, -27273042329613L, false),
                        new GeomGuide("w1", (byte)1, -27273042329635L, 0L, -27273042329636L, false),
                        new GeomGuide("maxAdj2", (byte)0, 100000L, -27273042329615L, -27273042329604L, false),
                        new GeomGuide("a2", (byte)11, 0L, 27273042316902L, -27273042329616L, false),
                        new GeomGuide("x1", (byte)0, -27273042329604L, -27273042329617L, 100000L, false),
                        new GeomGuide("x4", (byte)1, -27273042329610L, 0L, -27273042329618L, false),
                        new GeomGuide("dy1", (byte)0, -27273042329603L, -27273042329614L, 200000L, false),
                        new GeomGuide("dy2", (byte)0, -27273042329603L, -27273042329612L, -200000L, false),
                        new GeomGuide("ly1", (byte)1, -27273042329607L, -27273042329621L, -27273042329620L, false),
                        new GeomGuide("ry4", (byte)1, -27273042329607L, -27273042329620L, -27273042329621L, false),
                        new GeomGuide("ly2", (byte)1, -27273042329622L, -27273042329620L, 0L, false),
                        new GeomGuide("ry3", (byte)1, -27273042329611L, 0L, -27273042329624L, false),
                        new GeomGuide("ly4", (byte)0, -27273042329624L, 2L, 1L, false),
                        new GeomGuide("ry1", (byte)1, -27273042329611L, 0L, -27273042329626L, false),
                        new GeomGuide("ly3", (byte)1, -27273042329626L, 0L, -27273042329622L, false),
                        new GeomGuide("ry2", (byte)1, -27273042329611L, 0L, -27273042329628L, false),
                        new GeomGuide("hR", (byte)0, -27273042329612L, -27273042329604L, 400000L, false),
                        new GeomGuide("x2", (byte)1, -27273042329606L, 0L, -27273042329636L, false),
                        new GeomGuide("x3", (byte)1, -27273042329606L, -27273042329636L, 0L, false),
                        new GeomGuide("y1", (byte)1, -27273042329622L, -27273042329630L, 0L, false),
                        new GeomGuide("y2", (byte)1, -27273042329629L, 0L, -27273042329630L, false),
                        new GeomGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true),
                        new GeomGuide("wd32", (byte)0, -27273042329602L, 1L, 32L, true),
                        new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true),
                        new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true),
                        new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true)
                    },

                        // cnxList
                        new PathCommand[]
                        {
                            new PathCommand(-27273042329610L,-27273042329625L,0L),
                            new PathCommand(-27273042329619L,-27273042329611L,-27273042329637L),
                            new PathCommand(-27273042329618L,-27273042329626L,-27273042329637L),
                            new PathCommand(-27273042329608L,-27273042329624L,-27273042329638L),
                            new PathCommand(-27273042329618L,-27273042329609L,-27273042329639L),
                            new PathCommand(-27273042329619L,-27273042329627L,-27273042329639L),
                        },

                    new ShapeHandle[]
                    {
                        new ShapeHandle(false, Long.MAX_VALUE,Long.MAX_VALUE, Long.MAX_VALUE, 27273042316901L, 0L, -27273042329613L, -27273042329619L, -27273042329629L),
                        new ShapeHandle(false,27273042316902L, 0L, -27273042329616L, Long.MAX_VALUE,Long.MAX_VALUE, Long.MAX_VALUE, -27273042329618L, -27273042329609L),
                        new ShapeHandle(false, Long.MAX_VALUE,Long.MAX_VALUE, Long.MAX_VALUE, 27273042316903L, 0L, 33333L, -27273042329632L, -27273042329629L)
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
						3,
						3,
						2,
						2,
						2,
						2,
						2,
						2,
						3,
						2,
						2,
						2,
						0
					  },

                                          new long[]
					  {
						-27273042329608L,
						-27273042329624L,
						-27273042329618L,
						-27273042329609L,
						-27273042329618L,
						-27273042329622L,
						-27273042329606L,
						-27273042329622L,
						-27273042329636L,
						-27273042329630L,
						-27273042329639L,
						-27273042329638L,
						-27273042329636L,
						-27273042329630L,
						-27273042329639L,
						-10800000L,
						-27273042329619L,
						-27273042329629L,
						-27273042329619L,
						-27273042329627L,
						-27273042329610L,
						-27273042329625L,
						-27273042329619L,
						-27273042329611L,
						-27273042329619L,
						-27273042329623L,
						-27273042329606L,
						-27273042329623L,
						-27273042329636L,
						-27273042329630L,
						-27273042329637L,
						-27273042329637L,
						-27273042329631L,
						-27273042329628L,
						-27273042329618L,
						-27273042329628L,
						-27273042329618L,
						-27273042329626L

					  },

                                          0L, 0L, (byte)1, false, false
                        ),

			new PathData(
						new byte[]
					  {		    
						1,
						3,
						3,
						2,
						0
					  },

					new long[]
					  {
						-27273042329632L,
						-27273042329633L,
						-27273042329636L,
						-27273042329630L,
						0L,
						-27273042329637L,
						-27273042329636L,
						-27273042329630L,
						-27273042329639L,
						-10800000L,
						-27273042329632L,
						-27273042329629L
					  },
                                           0L, 0L, (byte)5, false, false
			),

			new PathData(
						new byte[]
					  {		    
						1,
						2,
						2,
						2,
						3,
						3,
						2,
						2,
						2,
						2,
						2,
						2,
						3,
						2,
						2,
						2,
						0,
						1,
						2,
						1,
						2
					  },

					new long[]
					  {
						-27273042329608L,
						-27273042329624L,
						-27273042329618L,
						-27273042329609L,
						-27273042329618L,
						-27273042329622L,
						-27273042329606L,
						-27273042329622L,
						-27273042329636L,
						-27273042329630L,
						-27273042329639L,
						-27273042329638L,
						-27273042329636L,
						-27273042329630L,
						-27273042329639L,
						-10800000L,
						-27273042329619L,
						-27273042329629L,
						-27273042329619L,
						-27273042329627L,
						-27273042329610L,
						-27273042329625L,
						-27273042329619L,
						-27273042329611L,
						-27273042329619L,
						-27273042329623L,
						-27273042329606L,
						-27273042329623L,
						-27273042329636L,
						-27273042329630L,
						-27273042329637L,
						-27273042329637L,
						-27273042329631L,
						-27273042329628L,
						-27273042329618L,
						-27273042329628L,
						-27273042329618L,
						-27273042329626L,
						-27273042329632L,
						-27273042329633L,
						-27273042329632L,
						-27273042329629L,
						-27273042329631L,
						-27273042329634L,
						-27273042329631L,
						-27273042329628L
					  },


                                           0L, 0L, (byte)0, true, false
			)
                    },

        new PathRange(-27273042329618L,-27273042329622L),
        new PathRange(-27273042329619L,-27273042329623L));
            
       
    }
}
