/*
 * Supplies one fixed geometry as a GeometryDefinition assembled only from literals. The
 * constructor receives, in this order: four named defaults, seven GuideFormula entries, four
 * PathCommand entries, two ShapeHandle entries, three PathData entries and two PathRange values.
 * Nothing is computed here. Several long constants recur across the arrays, for example as a
 * handle's last two arguments and again as a PathData point, so repeated constants must be edited
 * together. The data matches LineCalloutShapeBuilder, except that the first PathData passes false
 * as its sixth argument and a middle two-point PathData is added.
 */
package com.aspose.slides;

/**
 * Holds no state; its only member is the static buildDefinition, so callers need no instance and
 * no call order.
 */
class AccentLineCalloutShapeBuilder {
    /**
     * Every call creates new arrays and new element objects, so no array or element built here is
     * shared between calls. Two of the four defaults are negative (adj2 -8333, adj4 -38333), and
     * adj3 (112500) is above 100000. The trailing comma after the fourth GuideValue is legal Java
     * and adds no fifth element.
     */
    public static GeometryDefinition buildDefinition() {
        // The first four formulas pass byte 0, false, a final 100000 and one of the positive
        // constants 27273042316901L to 27273042316904L; the handles carry the same four constants
        // as their second and fifth arguments. The last three formulas pass true and the number
        // pairs 1,4 then 1,2 then 3,4 against one shared constant. Both handles bound both axes to
        // -2147483647 through 2147483647. The two PathRange values equal the first and third
        // points of the first PathData, and the third PathData runs between the pairs the two
        // handles pass as their last two arguments.
        return new GeometryDefinition(
                new GuideValue[] {
                        new GuideValue("adj1", 18750),
                        new GuideValue("adj2", -8333),
                        new GuideValue("adj3", 112500),
                        new GuideValue("adj4", -38333),
                },
                new GuideFormula[] {
                        new GuideFormula("y1", (byte) 0, -27273042329603L, 27273042316901L, 100000, false),
                        new GuideFormula("x1", (byte) 0, -27273042329602L, 27273042316902L, 100000, false),
                        new GuideFormula("y2", (byte) 0, -27273042329603L, 27273042316903L, 100000, false),
                        new GuideFormula("x2", (byte) 0, -27273042329602L, 27273042316904L, 100000, false),
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true)
                },
                new PathCommand[] {
                        new PathCommand(
                                -27273042329610L,
                                -27273042329607L,
                                0),
                        new PathCommand(
                                -27273042329606L,
                                -27273042329611L,
                                -27273042329616L),
                        new PathCommand(
                                -27273042329608L,
                                -27273042329607L,
                                -27273042329617L),
                        new PathCommand(
                                -27273042329606L,
                                -27273042329609L,
                                -27273042329618L)
                },
                new ShapeHandle[] {
                        new ShapeHandle(
                                false,
                                27273042316902L,
                                -2147483647,
                                2147483647,
                                27273042316901L,
                                -2147483647,
                                2147483647,
                                -27273042329613L,
                                -27273042329612L),
                        new ShapeHandle(
                                false,
                                27273042316904L,
                                -2147483647,
                                2147483647,
                                27273042316903L,
                                -2147483647,
                                2147483647,
                                -27273042329615L,
                                -27273042329614L)
                },
                new PathData[] {
                        new PathData(
                                new byte[] {1, 2, 2, 2, 0},
                                new long[] {
                                        -27273042329608L, -27273042329609L,
                                        -27273042329610L, -27273042329609L,
                                        -27273042329610L, -27273042329611L,
                                        -27273042329608L, -27273042329611L,
                                },
                                0,
                                0,
                                (byte) 1,
                                false,
                                false),
                        new PathData(
                                new byte[] {1, 2},
                                new long[] {
                                        -27273042329613L, -27273042329609L,
                                        -27273042329613L, -27273042329611L
                                },
                                0,
                                0,
                                (byte) 0,
                                true,
                                false),
                        new PathData(
                                new byte[] {1, 2},
                                new long[] {
                                        -27273042329613L, -27273042329612L,
                                        -27273042329615L, -27273042329614L
                                },
                                0,
                                0,
                                (byte) 0,
                                true,
                                false)
                },
                new PathRange(-27273042329608L, -27273042329609L),
                new PathRange(-27273042329610L, -27273042329611L));
    }
}
