/*
 * Handler for "line-stacking-strategy", number 157, whose hPV table rWe has entries for four
 * keywords.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class at extends com.belvovio.parser.internal.c.a.s.internal.it.d {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "line-stacking-strategy";
    }

    @Override
    public int hap() {
        return 157;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return at.rWe;
    }

    static {
        // Registered once during class initialisation; hPV hands this same table to every caller,
        // so a change to it would be seen by all instances.
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        at.rWe.U("inline-line-height", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uUF);
        at.rWe.U("block-line-height", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uUG);
        at.rWe.U("max-height", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uUH);
        at.rWe.U("grid-height", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uUI);
    }
}
