/*
 * Expands the "pause" shorthand into pause-before and pause-after, with number 207. The value
 * chain is turned into a list, which may hold at most two items and is padded up to two; each item
 * is then sent to its longhand.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

public class ax extends com.belvovio.parser.internal.c.a.s.internal.it.f {
    @Override
    public String hbq() {
        return "pause";
    }

    @Override
    public int hap() {
        return 207;
    }

    @Override
    public void a(final com.belvovio.parser.internal.c.a.s.internal.eb.d context, final com.belvovio.parser.internal.c.a.s.internal.wm.A target,
                  final com.belvovio.parser.internal.c.a.s.internal.wm.o value, final boolean important) {
        final com.belvovio.parser.internal.chart.render.Collections.Generic.i values;
        values = com.belvovio.parser.internal.c.a.s.internal.wm.y.f(value);
        // A third token is rejected by throwing the exception that a builds from it, before either
        // longhand is set; so "1s 2s 3s" sets nothing.
        if (values.size() > 2) {
            throw a((com.belvovio.parser.internal.c.a.s.internal.wm.o) values.get_Item(2));
        }
        // A single value applies to both before and after.
        if (values.size() == 1) {
            values.addItem(values.get_Item(0));
        }
        // After padding, the list has exactly two items; e.g. "1s 2s" sets pause-before to 1s and
        // pause-after to 2s.
        a(target, "pause-before", (com.belvovio.parser.internal.c.a.s.internal.wm.o) values.get_Item(0), important);
        a(target, "pause-after", (com.belvovio.parser.internal.c.a.s.internal.wm.o) values.get_Item(1), important);
    }
}
