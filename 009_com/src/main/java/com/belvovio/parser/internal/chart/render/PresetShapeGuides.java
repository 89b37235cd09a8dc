/*
 * Builds a fixed preset geometry as a LongMath object. It is assembled from adjust values, named
 * formula tokens, arcs, paths, path segment lists and two points. All data is written as literals,
 * and nothing is read from input.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Has no fields, so every call to its one method is independent.
 */
class PresetShapeGuides {
    /**
     * Each call builds all the arrays and objects anew. A caller can therefore change the returned
     * LongMath without affecting later calls.
     */
    public static LongMath createAdjustPreset() {
        // The arguments are passed in this order: three adjust values, forty-five formula tokens,
        // five arcs, three paths, three segment lists and two points. The adjust values are adj1
        // at 25000, adj2 at 50000 and adj3 at 25000. The last five tokens, hd2 through 3cd4, are
        // the only ones with the final flag set to true. The first two paths hold
        // 9223372036854775807L (Long.MAX_VALUE) in their first three long slots, and the third
        // path holds it in slots four to six. The third segment list's values begin with the
        // second list's twelve values. It is also the only list whose first flag is true.
        return new LongMath(new AdjustValue[] {
                new AdjustValue("adj1",25000L),
                new AdjustValue("adj2",50000L),
                new AdjustValue("adj3",25000L)
            },
            new FormulaToken[]{
                new FormulaToken("maxAdj2",(byte)0,50000L,-27273042329603L,-27273042329604L,false),
                new FormulaToken("a2",(byte)11,0,27273042316902L,-27273042329612L,false),
                new FormulaToken("a1",(byte)11,0,27273042316901L,-27273042329613L,false),
                new FormulaToken("th",(byte)0,-27273042329604L,-27273042329614L,100000L,false),
                new FormulaToken("aw",(byte)0,-27273042329604L,-27273042329613L,100000L,false),
                new FormulaToken("q1",(byte)2,-27273042329615L,-27273042329616L,4L,false),
                new FormulaToken("hR",(byte)1,-27273042329652L,0,-27273042329617L,false),
                new FormulaToken("q7",(byte)0,-27273042329618L,2L,1L,false),
                new FormulaToken("q8",(byte)0,-27273042329619L,-27273042329619L,1L,false),
                new FormulaToken("q9",(byte)0,-27273042329615L,-27273042329615L,1L,false),
                new FormulaToken("q10",(byte)1,-27273042329620L,0,-27273042329621L,false),
                new FormulaToken("q11",(byte)14,-27273042329622L,0,0,false),
                new FormulaToken("idx",(byte)0,-27273042329623L,-27273042329602L,-27273042329619L,false),
                new FormulaToken("maxAdj3",(byte)0,100000L,-27273042329624L,-27273042329604L,false),
                new FormulaToken("a3",(byte)11,0,27273042316903L,-27273042329625L,false),
                new FormulaToken("ah",(byte)0,-27273042329604L,-27273042329626L,100000L,false),
                new FormulaToken("y3",(byte)1,-27273042329618L,-27273042329615L,0,false),
                new FormulaToken("q2",(byte)0,-27273042329602L,-27273042329602L,1L,false),
                new FormulaToken("q3",(byte)0,-27273042329627L,-27273042329627L,1L,false),
                new FormulaToken("q4",(byte)1,-27273042329629L,0,-27273042329630L,false),
                new FormulaToken("q5",(byte)14,-27273042329631L,0,0,false),
                new FormulaToken("dy",(byte)0,-27273042329632L,-27273042329618L,-27273042329602L,false),
                new FormulaToken("y5",(byte)1,-27273042329618L,-27273042329633L,0,false),
                new FormulaToken("y7",(byte)1,-27273042329628L,-27273042329633L,0,false),
                new FormulaToken("q6",(byte)1,-27273042329616L,0,-27273042329615L,false),
                new FormulaToken("dh",(byte)0,-27273042329636L,1L,2L,false),
                new FormulaToken("y4",(byte)1,-27273042329634L,0,-27273042329637L,false),
                new FormulaToken("y8",(byte)1,-27273042329635L,-27273042329637L,0,false),
                new FormulaToken("aw2",(byte)0,-27273042329616L,1L,2L,false),
                new FormulaToken("y6",(byte)1,-27273042329611L,0,-27273042329640L,false),
                new FormulaToken("x1",(byte)1,-27273042329608L,-27273042329627L,0,false),
                new FormulaToken("swAng",(byte)5,-27273042329627L,-27273042329633L,0,false),
                new FormulaToken("mswAng",(byte)1,0,0,-27273042329643L,false),
                new FormulaToken("ix",(byte)1,-27273042329608L,-27273042329624L,0,false),
                new FormulaToken("iy",(byte)2,-27273042329618L,-27273042329628L,2L,false),
                new FormulaToken("q12",(byte)0,-27273042329615L,1L,2L,false),
                new FormulaToken("dang2",(byte)5,-27273042329624L,-27273042329647L,0,false),
                new FormulaToken("swAng2",(byte)1,-27273042329648L,0,-27273042329643L,false),
                new FormulaToken("swAng3",(byte)1,-27273042329643L,-27273042329648L,0,false),
                new FormulaToken("stAng3",(byte)1,0,0,-27273042329648L,false),
                new FormulaToken("hd2",(byte)0,-27273042329603L,1L,2L,true),
                new FormulaToken("cd2",(byte)0,-27273042329601L,1L,2L,true),
                new FormulaToken("cd3",(byte)0,-27273042329601L,1L,3L,true),
                new FormulaToken("cd4",(byte)0,-27273042329601L,1L,4L,true),
                new FormulaToken("3cd4",(byte)0,-27273042329601L,3L,4L,true)
            },
            new GeometryArc[]{
                new GeometryArc(-27273042329608L,-27273042329647L,-27273042329653L),
                new GeometryArc(-27273042329642L,-27273042329638L,-27273042329653L),
                new GeometryArc(-27273042329608L,-27273042329641L,-27273042329654L),
                new GeometryArc(-27273042329642L,-27273042329639L,-27273042329655L),
                new GeometryArc(-27273042329610L,-27273042329646L,0)
                    },
            new GeometryPath[]{
                new GeometryPath(false,9223372036854775807L,9223372036854775807L,9223372036854775807L,27273042316901L,0,-27273042329613L,-27273042329642L,-27273042329634L),
                new GeometryPath(false,9223372036854775807L,9223372036854775807L,9223372036854775807L,27273042316902L,0,-27273042329612L,-27273042329610L,-27273042329638L),
                new GeometryPath(false,27273042316903L,0,-27273042329625L,9223372036854775807L,9223372036854775807L,9223372036854775807L,-27273042329642L,-27273042329611L)
                    },
            new GeometryPathSegments[]{
                new GeometryPathSegments(new byte[]{(byte)1,(byte)2,(byte)2,(byte)3,(byte)3,(byte)2,(byte)0},new long[]{-27273042329608L,-27273042329641L,-27273042329642L,-27273042329638L,-27273042329642L,-27273042329634L,-27273042329602L,-27273042329618L,-27273042329643L,-27273042329649L,-27273042329602L,-27273042329618L,-27273042329651L,-27273042329650L,-27273042329642L,-27273042329639L},0,0,(byte)1,false,false),
                new GeometryPathSegments(new byte[]{(byte)1,(byte)3,(byte)2,(byte)3,(byte)0},new long[]{-27273042329610L,-27273042329628L,-27273042329602L,-27273042329618L,0,-5400000L,-27273042329608L,-27273042329609L,-27273042329602L,-27273042329618L,-27273042329656L,-27273042329655L},0,0,(byte)5,false,false),
                new GeometryPathSegments(new byte[]{(byte)1,(byte)3,(byte)2,(byte)3,(byte)2,(byte)3,(byte)2,(byte)2,(byte)2,(byte)2,(byte)3},new long[]{-27273042329610L,-27273042329628L,-27273042329602L,-27273042329618L,0,-5400000L,-27273042329608L,-27273042329609L,-27273042329602L,-27273042329618L,-27273042329656L,-27273042329655L,-27273042329610L,-27273042329628L,-27273042329602L,-27273042329618L,0,-27273042329643L,-27273042329642L,-27273042329639L,-27273042329608L,-27273042329641L,-27273042329642L,-27273042329638L,-27273042329642L,-27273042329634L,-27273042329602L,-27273042329618L,-27273042329643L,-27273042329649L},0,0,(byte)0,true,false)
                    },
            new GeometryPoint(-27273042329608L,-27273042329609L),
            new GeometryPoint(-27273042329610L,-27273042329611L)
        );
    }
}
