/*
 * Handler for "font-language-override", number 115, based on it.g; its hPV table has the single
 * keyword "normal".
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class aw extends com.belvovio.parser.internal.c.a.s.internal.it.g {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "font-language-override";
    }

    @Override
    public int hap() {
        return 115;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return aw.rWe;
    }

    static {
        // Created and filled in the static initialiser, so the table exists before hPV can return
        // it.
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        aw.rWe.U("normal", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOu);
    }
}
