/*
 * Handler for "border-right-width", number 55, based on it.a_2; hPV returns a table of three
 * keywords.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class bB extends com.belvovio.parser.internal.c.a.s.internal.it.a_2 {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "border-right-width";
    }

    @Override
    public int hap() {
        return 55;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return bB.rWe;
    }

    static {
        // Filled once at class load; because the field is static and final, every call to hPV on
        // any instance returns this one table.
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        bB.rWe.U("thin", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOT);
        bB.rWe.U("medium", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOU);
        bB.rWe.U("thick", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOV);
    }
}
