/*
 * Expands the "rest" shorthand into "rest-before" and "rest-after", with number 218 from hap. If
 * the value is a single node, both longhands get that node; if it is a chain, the chain is turned
 * into a list and its first two items are used.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class au extends com.belvovio.parser.internal.c.a.s.internal.it.f {
    @Override
    public String hbq() {
        return "rest";
    }

    @Override
    public int hap() {
        return 218;
    }

    @Override
    public void a(final com.belvovio.parser.internal.c.a.s.internal.eb.d context, final com.belvovio.parser.internal.c.a.s.internal.wm.A target,
                  final com.belvovio.parser.internal.c.a.s.internal.wm.o value, final boolean important) {
        // A non-null jmr() means another node follows; e.g. for "a b", a goes to rest-before and b
        // to rest-after, while a lone "a" is sent to both.
        if (value.jmr() != null) {
            final com.belvovio.parser.internal.chart.render.Collections.Generic.i values;
            values = com.belvovio.parser.internal.c.a.s.internal.wm.y.f(value);
            a(target, "rest-before", (com.belvovio.parser.internal.c.a.s.internal.wm.o) values.get_Item(0), important);
            a(target, "rest-after", (com.belvovio.parser.internal.c.a.s.internal.wm.o) values.get_Item(1), important);
        } else {
            a(target, "rest-before", value, important);
            a(target, "rest-after", value, important);
        }
    }
}
