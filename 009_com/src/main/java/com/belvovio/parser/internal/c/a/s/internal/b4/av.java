/*
 * Handler for "speak-header", number 232, with a two-keyword table returned by hPV.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class av extends com.belvovio.parser.internal.c.a.s.internal.it.d {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "speak-header";
    }

    @Override
    public int hap() {
        return 232;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return av.rWe;
    }

    static {
        // Filled once at class load; only these two entries exist in the shared table, so no other
        // keyword has an entry in it.
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        av.rWe.U("once", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uSZ);
        av.rWe.U("always", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uRX);
    }
}
