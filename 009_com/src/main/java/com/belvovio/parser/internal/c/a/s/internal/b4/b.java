/*
 * Handler for "counter-increment", number 84. Its a override walks the value chain and builds a
 * list from type 35 and type 13 tokens. A keyword from its own table, or a type 12 token, ends the
 * walk and returns a single constant instead; any other token type throws.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class b extends com.belvovio.parser.internal.c.a.s.internal.it.a_2 {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "counter-increment";
    }

    @Override
    public int hap() {
        return 84;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return b.rWe;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.ut.t a(com.belvovio.parser.internal.c.a.s.internal.wm.o node, final com.belvovio.parser.internal.c.a.s.internal.eb.d context) {
        final com.belvovio.parser.internal.c.a.s.internal.ut.d list = new com.belvovio.parser.internal.c.a.s.internal.ut.d();
        while (node != null) {
            // Dispatch is on hAC(): types 35, 12 and 13 are handled, and any other type throws
            // what wm.u.cH builds from that type.
            switch (node.hAC()) {
                case 35: {
                    // A type 35 token whose text hde() has an entry in this handler's own table
                    // (only "none") stops the walk and returns uOt, dropping earlier items. Any
                    // other word becomes an item through mp.f.Qy.
                    if (this.hPV().hN(node.hde()) != null) {
                        return com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOt;
                    }
                    list.e(com.belvovio.parser.internal.c.a.s.internal.mp.f.Qy(node.hde()));
                    break;
                }
                case 12: {
                    // A type 12 token returns uNQ at once, whatever tokens came before or after
                    // it.
                    return com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uNQ;
                }
                case 13: {
                    // A type 13 token becomes an mp.d built from hwr() and the short 1; e.g. a
                    // type 35 word followed by a type 13 token yields a two-item list in that
                    // order.
                    list.e(new com.belvovio.parser.internal.c.a.s.internal.mp.d(node.hwr(), (short)1));
                    break;
                }
                default: {
                    throw com.belvovio.parser.internal.c.a.s.internal.wm.u.cH(node.hAC());
                }
            }
            node = node.jmr();
        }
        // If node is null on entry, the loop never runs and an empty list is returned.
        return list;
    }

    static {
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        b.rWe.U("none", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOt);
    }
}
