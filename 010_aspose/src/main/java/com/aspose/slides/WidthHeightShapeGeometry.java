/*
 * Builds a minimal fixed geometry as a new GeometryDefinition per call. It has no adjust values,
 * two guides (wd2 and hd2, both flagged true) and null path point and GeometryPath slots. One path
 * data entry pairs bytes {1, 5} with eight longs (two plus six), and two GeometryHandle objects
 * follow.
 */
package com.aspose.slides;

class WidthHeightShapeGeometry {
    public static GeometryDefinition buildGeometry() {
        return new GeometryDefinition(
                new AdjustValue[0],
                new GuideFormula[] {
                    new GuideFormula("wd2", (byte)0, -27273042329602L, 1, 2, true),
                    new GuideFormula("hd2", (byte)0, -27273042329603L, 1, 2, true),
                },
                null,
                null,
                new PathData[] {
                    new PathData(new byte[] { 1, 5, }, new long[] { -27273042329608L, -27273042329609L, -27273042329612L, -27273042329609L, -27273042329610L, -27273042329613L, -27273042329610L, -27273042329611L, }, 0, 0, (byte)0, true, true) ,
                },
                new GeometryHandle(-27273042329608L, -27273042329609L),
                new GeometryHandle(-27273042329610L, -27273042329611L)
            );
    }
    
}
