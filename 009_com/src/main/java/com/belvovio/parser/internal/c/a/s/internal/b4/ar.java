/*
 * Expands the "border-top" shorthand into border-top-color, border-top-style and border-top-width.
 * It takes the hPV tables of the handlers the context holds under 59, 62 and 63, then sorts each
 * token of the value into three lists by its hAC() type. Any list left empty gets an "initial"
 * node, and a is then called once per longhand in a fixed order. hbq and hap report the name and
 * the number 58.
 */
package com.belvovio.parser.internal.c.a.s.internal.b4;

import java.util.Iterator;

public class ar extends com.belvovio.parser.internal.c.a.s.internal.it.f {
    @Override
    public String hbq() {
        return "border-top";
    }

    @Override
    public int hap() {
        return 58;
    }

    @Override
    public void a(final com.belvovio.parser.internal.c.a.s.internal.eb.d context, final com.belvovio.parser.internal.c.a.s.internal.wm.A target,
            final com.belvovio.parser.internal.c.a.s.internal.wm.o value, final boolean important) {
        // The casts require the context entries under 59 and 62 to be it.d and the one under 63 to
        // be it.a_2; otherwise a ClassCastException is thrown before any token is read.
        final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> colorKeywords = ((com.belvovio.parser.internal.c.a.s.internal.it.d) context.aeu(59)).hPV();
        final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> styleKeywords = ((com.belvovio.parser.internal.c.a.s.internal.it.d) context.aeu(62)).hPV();
        final com.belvovio.parser.internal.c.a.s.internal.dz.g<com.belvovio.parser.internal.c.a.s.internal.ut.t> widthKeywords = ((com.belvovio.parser.internal.c.a.s.internal.it.a_2) context.aeu(63)).hPV();
        // One list per longhand; a token may land in none, one or several of them.
        final com.belvovio.parser.internal.chart.render.Collections.Generic.n<com.belvovio.parser.internal.c.a.s.internal.wm.o> colorValues = new com.belvovio.parser.internal.chart.render.Collections.Generic.n<com.belvovio.parser.internal.c.a.s.internal.wm.o>();
        final com.belvovio.parser.internal.chart.render.Collections.Generic.n<com.belvovio.parser.internal.c.a.s.internal.wm.o> styleValues = new com.belvovio.parser.internal.chart.render.Collections.Generic.n<com.belvovio.parser.internal.c.a.s.internal.wm.o>();
        final com.belvovio.parser.internal.chart.render.Collections.Generic.n<com.belvovio.parser.internal.c.a.s.internal.wm.o> widthValues = new com.belvovio.parser.internal.chart.render.Collections.Generic.n<com.belvovio.parser.internal.c.a.s.internal.wm.o>();
        // Each token goes to every longhand (color, style, width) it can belong to.
        final Iterator iteratorNode = com.belvovio.parser.internal.c.a.s.internal.wm.y.f(value).gVk();
        // The finally block disposes of the iterator even if the loop throws partway through.
        try {
            while (iteratorNode.hasNext()) {
                final com.belvovio.parser.internal.c.a.s.internal.wm.o node = (com.belvovio.parser.internal.c.a.s.internal.wm.o) iteratorNode.next();
                switch (node.hAC()) {
                    // A type 12 token is not checked against any table; it goes to all three
                    // longhands.
                    case 12: {
                        colorValues.addItem(node);
                        styleValues.addItem(node);
                        widthValues.addItem(node);
                        break;
                    }
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    // Types 13 through 23 go to width only; a type not listed in this switch is
                    // dropped without error.
                    case 23: {
                        widthValues.addItem(node);
                        break;
                    }
                    case 27: {
                        colorValues.addItem(node);
                        break;
                    }
                    // The name, after ag.Rd, is looked up in all three tables, and the token is
                    // added to each list whose table has an entry for it. A word found in two
                    // tables therefore feeds two longhands, and a word found in none is dropped.
                    case 35: {
                        final String name = com.belvovio.parser.internal.c.a.s.ms.System.ag.Rd(node.hde());
                        if (colorKeywords.hN(name) != null) {
                            colorValues.addItem(node);
                        }
                        if (styleKeywords.hN(name) != null) {
                            styleValues.addItem(node);
                        }
                        if (widthKeywords.hN(name) != null) {
                            widthValues.addItem(node);
                            break;
                        }
                        break;
                    }
                }
            }
        } finally {
            // dispose is called only when fv.f.d accepts the iterator together with a_2.class, and
            // the cast is made only after that check.
            if (com.belvovio.parser.internal.c.a.s.internal.fv.f.d(iteratorNode,
                    com.belvovio.parser.internal.c.a.s.ms.System.a_2.class)) {
                ((com.belvovio.parser.internal.c.a.s.ms.System.a_2) iteratorNode).dispose();
            }
        }
        // Longhands that received no token fall back to "initial".
        if (colorValues.size() == 0) {
            colorValues.addItem(com.belvovio.parser.internal.c.a.s.internal.wm.y.b(null, "initial"));
        }
        if (styleValues.size() == 0) {
            styleValues.addItem(com.belvovio.parser.internal.c.a.s.internal.wm.y.b(null, "initial"));
        }
        if (widthValues.size() == 0) {
            widthValues.addItem(com.belvovio.parser.internal.c.a.s.internal.wm.y.b(null, "initial"));
        }
        // By now each list holds at least one node, and each is passed on with the same important
        // flag. For example, a value made only of a type 27 token gives color that token, while
        // style and width each get the "initial" node.
        a(target, "border-top-color", colorValues, important);
        a(target, "border-top-style", styleValues, important);
        a(target, "border-top-width", widthValues, important);
    }
}
