/*
 * Builds a GeometryDefinition from constant tables: a text-rectangle list holding adj at 25000,
 * fifteen guides, eight path commands, one shape handle, one touch polygon and two path ranges.
 * Guide a and the handle share the value 27273042316901 and the bounds 0 and 50000, and the 25000
 * of adj lies midway between those bounds. Each call allocates new arrays and a new definition.
 */
package com.aspose.slides;

class PresetShapeDataB2 {

        public static GeometryDefinition createShapeData()
        {
            // The only GuideValue here, named adj, with 25000 as its value.
            GuideValue[] textRect = new GuideValue[] { new GuideValue("adj", 25000L) };

            // a is the only guide with byte 11, and its third, fourth and fifth arguments are 0,
            // 27273042316901 and 50000. idx and idy both use 2700000, with bytes 7 and 13. The
            // last five guides use byte 0 and are the only ones with the final flag set to true.
            GeomGuide[] guides = new GeomGuide[] {
                new GeomGuide("a", (byte)11, 0L, 27273042316901L, 50000L, false), 
                new GeomGuide("dr", (byte)0, -27273042329604L, -27273042329612L, 100000L, false),
                new GeomGuide("iwd2", (byte)1, -27273042329622L, 0L, -27273042329613L, false), 
                new GeomGuide("ihd2", (byte)1, -27273042329623L, 0L, -27273042329613L, false), 
                new GeomGuide("idx", (byte)7, -27273042329622L, 2700000L, 0L, false), 
                new GeomGuide("idy", (byte)13, -27273042329623L, 2700000L, 0L, false), 
                new GeomGuide("il", (byte)1, -27273042329606L, 0L, -27273042329616L, false), 
                new GeomGuide("ir", (byte)1, -27273042329606L, -27273042329616L, 0L, false), 
                new GeomGuide("it", (byte)1, -27273042329607L, 0L, -27273042329617L, false),
                new GeomGuide("ib", (byte)1, -27273042329607L, -27273042329617L, 0L, false), 
                new GeomGuide("wd2", (byte)0, -27273042329602L, 1L, 2L, true), 
                new GeomGuide("hd2", (byte)0, -27273042329603L, 1L, 2L, true), 
                new GeomGuide("3cd4", (byte)0, -27273042329601L, 3L, 4L, true), 
                new GeomGuide("cd2", (byte)0, -27273042329601L, 1L, 2L, true), 
                new GeomGuide("cd4", (byte)0, -27273042329601L, 1L, 4L, true)
                };


            // Seven of the eight commands carry a nonzero third argument; the seventh passes 0.
            PathCommand[] paths = new PathCommand[] { 
                                                      new PathCommand(-27273042329606L, -27273042329609L, -27273042329624L),
                                                      new PathCommand(-27273042329618L, -27273042329620L, -27273042329624L),
                                                      new PathCommand(-27273042329608L, -27273042329607L, -27273042329625L),
                                                      new PathCommand(-27273042329618L, -27273042329621L, -27273042329626L),
                                                      new PathCommand(-27273042329606L, -27273042329611L, -27273042329626L),
                                                      new PathCommand(-27273042329619L, -27273042329621L, -27273042329626L),
                                                      new PathCommand(-27273042329610L, -27273042329607L, 0L),
                                                      new PathCommand(-27273042329619L, -27273042329620L, -27273042329624L) 
                                                    }; 


            // The second, third and fourth arguments (27273042316901, 0 and 50000) match guide a's
            // fourth, third and fifth arguments. Three further arguments are Long.MAX_VALUE.
            ShapeHandle[] shapeHandle = new ShapeHandle[] { 
                                                     new ShapeHandle(true, 27273042316901L, 0L, 50000L, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, -27273042329613L, -27273042329607L) 
                                                };

                                                
            // The tag array holds twelve bytes in two runs, each opening with 1 and closing with
            // 0. The value array holds 36 entries, with -5400000 appearing four times.
            PathData[] polyTouch = new PathData[]{ new PathData(new byte[] { 1, 3, 3, 3, 3, 0, 1, 3, 3, 3, 3, 0 },
                                                                new long[] { -27273042329608L, -27273042329607L, 
                                                                            -27273042329622L, -27273042329623L, -27273042329625L, -27273042329626L,
                                                                            -27273042329622L, -27273042329623L, -27273042329624L, -27273042329626L,
                                                                            -27273042329622L, -27273042329623L, 0L, -27273042329626L,
                                                                            -27273042329622L, -27273042329623L, -27273042329626L, -27273042329626L,
                                                                            -27273042329613L, -27273042329607L, -27273042329614L, -27273042329615L,
                                                                            -27273042329625L, -5400000L, -27273042329614L, -27273042329615L,
                                                                            -27273042329626L, -5400000L, -27273042329614L, -27273042329615L,
                                                                            0L, -5400000L, -27273042329614L, -27273042329615L,
                                                                            -27273042329624L, -5400000L
                                                                },
                                                                0L, 0L, (byte)1, true, true) };


            // pathYRange equals the first two arguments of the second path command, and pathXRange
            // equals those of the sixth.
            PathRange pathYRange = new PathRange(-27273042329618L, -27273042329620L);
            PathRange pathXRange = new PathRange(-27273042329619L, -27273042329621L);

            // pathYRange is passed before pathXRange.
            GeometryDefinition shapeDef = new GeometryDefinition(textRect, guides, paths, shapeHandle, polyTouch, pathYRange, pathXRange );
            return shapeDef;
        }
    }
