/*
 * Builds a geometry definition from fixed constant tables. These are an empty guide-value array,
 * three guide formulas and four path points. A null slot and one path follow, whose five command
 * bytes go with eight coordinate references. Two path ranges complete it.
 */
package com.aspose.slides;

class DefaultsFactory {
    public static GeometryDefinition createDefaults() {
        // Every call creates new arrays and a new definition, so a caller who changes one result
        // does not change later results.
        return new GeometryDefinition(
                new GuideValue[0],
                new GuideFormula[]{
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true),
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                },
                new PathPoint[]{
                        new PathPoint(-27273042329606L, -27273042329609L, -27273042329612L),
                        new PathPoint(-27273042329608L, -27273042329607L, -27273042329613L),
                        new PathPoint(-27273042329606L, -27273042329611L, -27273042329614L),
                        new PathPoint(-27273042329610L, -27273042329607L, 0),
                },
                null,
                new PathData[]{
                        new PathData(new byte[]{1, 2, 2, 2, 0},
                                new long[]{
                                        -27273042329608L, -27273042329609L,
                                        -27273042329610L, -27273042329609L,
                                        -27273042329610L, -27273042329611L,
                                        -27273042329608L, -27273042329611L
                                },
                                0,
                                0,
                                (byte) 1, true, true),
                },
                new PathRange(-27273042329608L, -27273042329609L),
                new PathRange(-27273042329610L, -27273042329611L)
        );
    }
}
