/*
 * Handler for "font-variant-position", number 125, with a three-keyword hPV table.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class bA extends com.belvovio.parser.internal.c.a.s.internal.it.d {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "font-variant-position";
    }

    @Override
    public int hap() {
        return 125;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return bA.rWe;
    }

    static {
        // Created once when the class loads; its "normal" entry reuses uOu, the constant that aw
        // and as also bind to "normal".
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        bA.rWe.U("normal", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOu);
        bA.rWe.U("sub", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOK);
        bA.rWe.U("super", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOL);
    }
}
