/*
 * Handler for "list-style-position": hbq gives the name, hap gives 160, and hPV returns the static
 * table rWe, which has entries for only the two keywords registered in the static block.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class ap extends com.belvovio.parser.internal.c.a.s.internal.it.d {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "list-style-position";
    }

    @Override
    public int hap() {
        return 160;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return ap.rWe;
    }

    static {
        // Built once when the class loads, so the table exists before hPV can be called on any
        // instance, and all instances share it.
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        ap.rWe.U("inside", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uRr);
        ap.rWe.U("outside", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uRs);
    }
}
