/*
 * Handler for "overflow-y", number 197, whose hPV table maps four keywords to constants.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class bD extends com.belvovio.parser.internal.c.a.s.internal.it.d {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "overflow-y";
    }

    @Override
    public int hap() {
        return 197;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return bD.rWe;
    }

    static {
        // Filled once at class load; here "auto" is bound to uOs, the same constant that the
        // "background-size" table in az binds to "auto".
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        bD.rWe.U("visible", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uRh);
        bD.rWe.U("hidden", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uQn);
        bD.rWe.U("scroll", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOq);
        bD.rWe.U("auto", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOs);
    }
}
