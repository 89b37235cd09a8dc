/*
 * Supplies one fixed geometry as a GeometryDefinition built only from literals. The constructor
 * receives, in this order: three named defaults, a long ordered list of GuideFormula entries,
 * three PathCommand entries, two ShapeHandle entries, one PathData and two PathRange values.
 * GuideFormula objects are only constructed here and nothing in this file evaluates them, so every
 * call yields the same content. Numbers recur across the arrays: the upper bounds 21599999 and
 * 50000 given to the first three formulas are the same bounds the two handles pass, and the
 * defaults lie inside them. A change in one of those places should be mirrored in the others.
 */
package com.aspose.slides;

/**
 * Has no fields and no instance behavior; the static buildDefinition is its only member, so there
 * is no shared state and no required call order. Unlike the callout, connector and panel builders
 * in this package, both ShapeHandle entries here pass true as their first argument. The single
 * PathData also passes true for both of its final two arguments.
 */
class ArcBandShapeBuilder {
    /**
     * Builds fresh arrays and element objects on each call, so no part of the result is shared
     * between calls. The defaults sit within the ranges used later. adj1 is 10800000, exactly half
     * of 21600000 and inside 0 to 21599999. adj2 is 0, the low end of that same range, and adj3 is
     * 25000, midway through 0 to 50000. The first handle fills its first-axis reference and both
     * first-axis bounds with Long.MAX_VALUE (9223372036854775807L) and gives real values only for
     * its second axis; the second handle gives real values for both axes.
     */
    public static GeometryDefinition buildDefinition() {
        // The formula list follows regular patterns worth keeping when editing: every wt entry
        // passes byte 13, every ht entry 7, every dx entry 6 and every dy entry 12. After y4 come
        // four groups, each ending with a byte 3 entry: ir, ib, il and it. Their g entries pass
        // byte 8 in the first two groups and byte 9 in the last two. Within these groups, sw0,
        // sw2, sw5 and sw8 hold the literals 21600000, 27000000, 32400000 and 37800000, each
        // 5400000 above the previous, and all pass the same third operand. The closing five
        // entries pass true, unlike every entry before them.
        return new GeometryDefinition(
                new GuideValue[] {
                        new GuideValue("adj1", 10800000),
                        new GuideValue("adj2", 0),
                        new GuideValue("adj3", 25000)
                },
                new GuideFormula[] {
                        new GuideFormula("stAng", (byte) 11, 0, 27273042316901L, 21599999, false),
                        new GuideFormula("istAng", (byte) 11, 0, 27273042316902L, 21599999, false),
                        new GuideFormula("a3", (byte) 11, 0, 27273042316903L, 50000, false),
                        new GuideFormula("sw11", (byte) 1, -27273042329613L, 0, -27273042329612L, false),
                        new GuideFormula("sw12", (byte) 1, -27273042329615L, 21600000, 0, false),
                        new GuideFormula("swAng", (byte) 3, -27273042329615L, -27273042329615L, -27273042329616L, false),
                        new GuideFormula("iswAng", (byte) 1, 0, 0, -27273042329617L, false),
                        new GuideFormula("wt1", (byte) 13, -27273042329683L, -27273042329612L, 0, false),
                        new GuideFormula("ht1", (byte) 7, -27273042329684L, -27273042329612L, 0, false),
                        new GuideFormula("wt3", (byte) 13, -27273042329683L, -27273042329613L, 0, false),
                        new GuideFormula("ht3", (byte) 7, -27273042329684L, -27273042329613L, 0, false),
                        new GuideFormula("dx1", (byte) 6, -27273042329683L, -27273042329620L, -27273042329619L, false),
                        new GuideFormula("dy1", (byte) 12, -27273042329684L, -27273042329620L, -27273042329619L, false),
                        new GuideFormula("dx3", (byte) 6, -27273042329683L, -27273042329622L, -27273042329621L, false),
                        new GuideFormula("dy3", (byte) 12, -27273042329684L, -27273042329622L, -27273042329621L, false),
                        new GuideFormula("x1", (byte) 1, -27273042329606L, -27273042329623L, 0, false),
                        new GuideFormula("y1", (byte) 1, -27273042329607L, -27273042329624L, 0, false),
                        new GuideFormula("x3", (byte) 1, -27273042329606L, -27273042329625L, 0, false),
                        new GuideFormula("y3", (byte) 1, -27273042329607L, -27273042329626L, 0, false),
                        new GuideFormula("dr", (byte) 0, -27273042329604L, -27273042329614L, 100000, false),
                        new GuideFormula("iwd2", (byte) 1, -27273042329683L, 0, -27273042329631L, false),
                        new GuideFormula("ihd2", (byte) 1, -27273042329684L, 0, -27273042329631L, false),
                        new GuideFormula("wt2", (byte) 13, -27273042329632L, -27273042329613L, 0, false),
                        new GuideFormula("ht2", (byte) 7, -27273042329633L, -27273042329613L, 0, false),
                        new GuideFormula("wt4", (byte) 13, -27273042329632L, -27273042329612L, 0, false),
                        new GuideFormula("ht4", (byte) 7, -27273042329633L, -27273042329612L, 0, false),
                        new GuideFormula("dx2", (byte) 6, -27273042329632L, -27273042329635L, -27273042329634L, false),
                        new GuideFormula("dy2", (byte) 12, -27273042329633L, -27273042329635L, -27273042329634L, false),
                        new GuideFormula("dx4", (byte) 6, -27273042329632L, -27273042329637L, -27273042329636L, false),
                        new GuideFormula("dy4", (byte) 12, -27273042329633L, -27273042329637L, -27273042329636L, false),
                        new GuideFormula("x2", (byte) 1, -27273042329606L, -27273042329638L, 0, false),
                        new GuideFormula("y2", (byte) 1, -27273042329607L, -27273042329639L, 0, false),
                        new GuideFormula("x4", (byte) 1, -27273042329606L, -27273042329640L, 0, false),
                        new GuideFormula("y4", (byte) 1, -27273042329607L, -27273042329641L, 0, false),
                        new GuideFormula("sw0", (byte) 1, 21600000, 0, -27273042329612L, false),
                        new GuideFormula("da1", (byte) 1, -27273042329617L, 0, -27273042329646L, false),
                        new GuideFormula("g1", (byte) 8, -27273042329627L, -27273042329642L, 0, false),
                        new GuideFormula("g2", (byte) 8, -27273042329629L, -27273042329644L, 0, false),
                        new GuideFormula("g3", (byte) 8, -27273042329648L, -27273042329649L, 0, false),
                        new GuideFormula("ir", (byte) 3, -27273042329647L, -27273042329610L, -27273042329650L, false),
                        new GuideFormula("sw1", (byte) 1, -27273042329685L, 0, -27273042329612L, false),
                        new GuideFormula("sw2", (byte) 1, 27000000, 0, -27273042329612L, false),
                        new GuideFormula("sw3", (byte) 3, -27273042329652L, -27273042329652L, -27273042329653L, false),
                        new GuideFormula("da2", (byte) 1, -27273042329617L, 0, -27273042329654L, false),
                        new GuideFormula("g5", (byte) 8, -27273042329628L, -27273042329643L, 0, false),
                        new GuideFormula("g6", (byte) 8, -27273042329630L, -27273042329645L, 0, false),
                        new GuideFormula("g7", (byte) 8, -27273042329656L, -27273042329657L, 0, false),
                        new GuideFormula("ib", (byte) 3, -27273042329655L, -27273042329611L, -27273042329658L, false),
                        new GuideFormula("sw4", (byte) 1, -27273042329686L, 0, -27273042329612L, false),
                        new GuideFormula("sw5", (byte) 1, 32400000, 0, -27273042329612L, false),
                        new GuideFormula("sw6", (byte) 3, -27273042329660L, -27273042329660L, -27273042329661L, false),
                        new GuideFormula("da3", (byte) 1, -27273042329617L, 0, -27273042329662L, false),
                        new GuideFormula("g9", (byte) 9, -27273042329627L, -27273042329642L, 0, false),
                        new GuideFormula("g10", (byte) 9, -27273042329629L, -27273042329644L, 0, false),
                        new GuideFormula("g11", (byte) 9, -27273042329664L, -27273042329665L, 0, false),
                        new GuideFormula("il", (byte) 3, -27273042329663L, -27273042329608L, -27273042329666L, false),
                        new GuideFormula("sw7", (byte) 1, -27273042329687L, 0, -27273042329612L, false),
                        new GuideFormula("sw8", (byte) 1, 37800000, 0, -27273042329612L, false),
                        new GuideFormula("sw9", (byte) 3, -27273042329668L, -27273042329668L, -27273042329669L, false),
                        new GuideFormula("da4", (byte) 1, -27273042329617L, 0, -27273042329670L, false),
                        new GuideFormula("g13", (byte) 9, -27273042329628L, -27273042329643L, 0, false),
                        new GuideFormula("g14", (byte) 9, -27273042329630L, -27273042329645L, 0, false),
                        new GuideFormula("g15", (byte) 9, -27273042329672L, -27273042329673L, 0, false),
                        new GuideFormula("it", (byte) 3, -27273042329671L, -27273042329609L, -27273042329674L, false),
                        new GuideFormula("x5", (byte) 2, -27273042329627L, -27273042329644L, 2, false),
                        new GuideFormula("y5", (byte) 2, -27273042329628L, -27273042329645L, 2, false),
                        new GuideFormula("x6", (byte) 2, -27273042329629L, -27273042329642L, 2, false),
                        new GuideFormula("y6", (byte) 2, -27273042329630L, -27273042329643L, 2, false),
                        new GuideFormula("cang1", (byte) 1, -27273042329612L, 0, -27273042329685L, false),
                        new GuideFormula("cang2", (byte) 1, -27273042329613L, -27273042329685L, 0, false),
                        new GuideFormula("cang3", (byte) 2, -27273042329680L, -27273042329681L, 2, false),
                        new GuideFormula("wd2", (byte) 0, -27273042329602L, 1, 2, true),
                        new GuideFormula("hd2", (byte) 0, -27273042329603L, 1, 2, true),
                        new GuideFormula("cd4", (byte) 0, -27273042329601L, 1, 4, true),
                        new GuideFormula("cd2", (byte) 0, -27273042329601L, 1, 2, true),
                        new GuideFormula("3cd4", (byte) 0, -27273042329601L, 3, 4, true)
                },
                new PathCommand[] {
                        new PathCommand(
                                -27273042329676L,
                                -27273042329677L,
                                -27273042329680L),
                        new PathCommand(
                                -27273042329678L,
                                -27273042329679L,
                                -27273042329681L),
                        new PathCommand(
                                -27273042329606L,
                                -27273042329607L,
                                -27273042329682L)
                },
                new ShapeHandle[] {
                        new ShapeHandle(
                                true,
                                9223372036854775807L,
                                9223372036854775807L,
                                9223372036854775807L,
                                27273042316901L,
                                0,
                                21599999,
                                -27273042329627L,
                                -27273042329628L),
                        new ShapeHandle(
                                true,
                                27273042316903L,
                                0,
                                50000,
                                27273042316902L,
                                0,
                                21599999,
                                -27273042329642L,
                                -27273042329643L)
                },
                new PathData[] {
                        new PathData(
                                new byte[] {1, 3, 2, 3, 0},
                                new long[] {
                                        -27273042329627L, -27273042329628L,
                                        -27273042329683L, -27273042329684L,
                                        -27273042329612L, -27273042329617L,
                                        -27273042329642L, -27273042329643L,
                                        -27273042329632L, -27273042329633L,
                                        -27273042329613L, -27273042329618L
                                },
                                0,
                                0,
                                (byte) 1,
                                true,
                                true)
                },
                new PathRange(-27273042329667L, -27273042329675L),
                new PathRange(-27273042329651L, -27273042329659L));
    }
}
