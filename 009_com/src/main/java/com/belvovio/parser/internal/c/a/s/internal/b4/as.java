/*
 * Handler for "speak-as", number 231; hPV returns the static table rWe, which the static block
 * fills with five keywords when the class loads.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class as extends com.belvovio.parser.internal.c.a.s.internal.it.a_2 {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "speak-as";
    }

    @Override
    public int hap() {
        return 231;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return as.rWe;
    }

    static {
        // Static and final, so every instance shares these five entries; "normal" is bound to uOu,
        // the same constant that aw and bA bind to "normal".
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        as.rWe.U("normal", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOu);
        as.rWe.U("spell-out", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uTa);
        as.rWe.U("digits", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uSQ);
        as.rWe.U("literal-punctuation", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uTO);
        as.rWe.U("no-punctuation", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uTP);
    }
}
