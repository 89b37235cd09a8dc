/*
 * Pairs a glyph with the result of its copy(), taken once at construction; a null source fails at
 * that call.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

class DerivedPair {
    private Glyph derived;
    private Glyph source;

    public DerivedPair(Glyph source) {
        this.source = source;
        this.derived = this.source.copy();
    }

    public final Glyph getDerived() {
        return this.derived;
    }

    public final Glyph getSource() {
        return this.source;
    }
}
