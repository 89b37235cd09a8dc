/*
 * Holds a glyph's identifier, class, index span and two ignore flags, all fixed at construction,
 * plus one mutable marked flag.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

public class GlyphRecord3 {

    private final int glyphId;

    private final int classValue;

    private final boolean ignoreBase;

    private final boolean ignoreLigature;

    private final int startIndex;

    private final int endIndex;


    /**
     * The arguments come in a different order from the fields: the start and end index come before
     * the two booleans.
     */
    public GlyphRecord3(int glyphId, int classValue, int startIndex, int endIndex, boolean ignoreBase, boolean ignoreLigature) {
        super();
        this.glyphId = glyphId;
        this.classValue = classValue;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.ignoreBase = ignoreBase;
        this.ignoreLigature = ignoreLigature;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final int getEndIndex() {
        return endIndex;
    }

    public final boolean isIgnoreBase() {
        return ignoreBase;
    }

    public final boolean isIgnoreLigature() {
        return ignoreLigature;
    }

    /**
     * The only mutable state; it starts false until setMarked changes it.
     */
    private boolean marked;

    public final boolean isMarked() {
        return marked;
    }

    public final void setMarked(boolean value) {
        marked = value;
    }
}
