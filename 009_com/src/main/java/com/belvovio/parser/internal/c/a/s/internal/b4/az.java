/*
 * Handler for "background-size", number 25, whose hPV table holds "cover", "contain" and "auto".
 * Its a override gathers a chain of nodes into a list, unless a node yields one of two particular
 * constants, which ends the walk and is returned by itself.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class az extends com.belvovio.parser.internal.c.a.s.internal.it.a_2 {
    private static final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> rWe;

    @Override
    public String hbq() {
        return "background-size";
    }

    @Override
    public int hap() {
        return 25;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> hPV() {
        return az.rWe;
    }

    @Override
    public com.belvovio.parser.internal.c.a.s.internal.ut.t a(com.belvovio.parser.internal.c.a.s.internal.wm.o node, final com.belvovio.parser.internal.c.a.s.internal.eb.d context) {
        // Each node goes through super.a. The walk stops early on uOH or uOI; otherwise the result
        // is added and the walk moves on through jmr() until it returns null.
        final com.belvovio.parser.internal.c.a.s.internal.ut.d list = new com.belvovio.parser.internal.c.a.s.internal.ut.d();
        while (node != null) {
            final com.belvovio.parser.internal.c.a.s.internal.ut.t value = super.a(node, context);
            // "cover" and "contain" stand alone and end the value list.
            if (com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOH == value || com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOI == value) {
                // The check compares by identity with the constants stored in the table, and it
                // discards any results already collected. E.g. if the second node yields uOH, the
                // first node's result is dropped and uOH is returned alone.
                return value;
            }
            list.e(value);
            node = node.jmr();
        }

        return list;
    }

    static {
        rWe = new com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t>();
        az.rWe.U("cover", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOH);
        az.rWe.U("contain", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOI);
        az.rWe.U("auto", com.belvovio.parser.internal.c.a.s.internal.ut.n.a_2.uOs);
    }
}
