/*
 * Handler for "list-style-image", number 159, based on it.t; its hPV table has only the keyword
 * "none".
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class ay extends com.belvovio.parser.internal.c.a.s.internal.it.t {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "list-style-image";
    }

    @Override
    public int hap() {
        return 159;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return ay.rWe;
    }

    static {
        // Built once in the static initialiser and never reassigned, since the field is final, so
        // hPV always returns this same non-null table.
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        ay.rWe.U("none", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOt);
    }
}
