/*
 * Handler for the CSS property "border-image-repeat": hbq returns that name, hap the number 43,
 * and hPV the static keyword table rWe. Its own a override does not stop at one node; it gathers
 * every node of a space-separated chain into a single list.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class an extends com.belvovio.parser.internal.c.a.s.internal.it.d {
    /**
     * Static and final, so every instance shares this one table; the static block fills it once
     * with exactly the four keywords registered there.
     */
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "border-image-repeat";
    }

    @Override
    public int hap() {
        return 43;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return an.rWe;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.ut.t a(com.belvovio.parser.internal.c.a.s.internal.wm.o node,
            com.belvovio.parser.internal.c.a.s.internal.eb.d context) {
        // Follows jmr() from node to node until it returns null, passing each one through super.a
        // and giving the result to list.e, so the order of the chain is kept; e.g. "round space"
        // gives two entries, round first.
        final com.belvovio.parser.internal.c.a.s.internal.ut.d list = new com.belvovio.parser.internal.c.a.s.internal.ut.d();
        while (node != null) {
            list.e(super.a(node, context));
            node = node.jmr();
        }

        return list;
    }

    static {
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        an.rWe.U("stretch", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOO);
        an.rWe.U("repeat", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOP);
        an.rWe.U("round", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOQ);
        an.rWe.U("space", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOR);
    }
}
