/*
 * Holds four integers and four maps from long keys to integers, with getters, setters and an
 * emptiness test.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.Collections.Generic.Dictionary;

public class GlyphRecord {
private int startIndex;
    private int endIndex;
    private int glyphId;
    private int classValue;
    /**
     * The four maps start null and are only set through their setters; this class never creates
     * one.
     */
    private Dictionary<Long, Integer> glyphsByCode;
    private Dictionary<Long, Integer> glyphsByOffset;
    private Dictionary<Long, Integer> glyphsByIndex;
    private Dictionary<Long, Integer> glyphsByName;

    public final int getStartIndex() {
        return startIndex;
    }

    /**
     * The setter names do not follow the getters: setLeft writes startIndex, setTop writes
     * endIndex, setRight writes glyphId and setBottom writes classValue.
     */
    public final void setLeft(int Value) {
        startIndex = Value;
    }

    public final int getEndIndex() {
        return endIndex;
    }

    public final void setTop(int Value) {
        endIndex = Value;
    }

    public final int getGlyphId() {
        return glyphId;
    }

    public final void setRight(int Value) {
        glyphId = Value;
    }

    public final int getClassValue() {
        return classValue;
    }

    public final void setBottom(int Value) {
        classValue = Value;
    }

    public final Dictionary<Long, Integer> getGlyphsByCode() {
        return glyphsByCode;
    }

    public final void setGlyphsByCode(Dictionary<Long, Integer> value) {
        glyphsByCode = value;
    }

    public final Dictionary<Long, Integer> getGlyphsByOffset() {
        return glyphsByOffset;
    }

    public final void setGlyphsByOffset(Dictionary<Long, Integer> value) {
        glyphsByOffset = value;
    }

    public final Dictionary<Long, Integer> getGlyphsByIndex() {
        return glyphsByIndex;
    }

    public final void setGlyphsByIndex(Dictionary<Long, Integer> value) {
        glyphsByIndex = value;
    }

    public final Dictionary<Long, Integer> getGlyphsByName() {
        return glyphsByName;
    }

    public final void setGlyphsByName(Dictionary<Long, Integer> value) {
        glyphsByName = value;
    }

    /**
     * A record with no setter called is empty; a nonzero integer or any assigned map, even an
     * empty one, makes it non-empty.
     */
    public final boolean isEmpty() {
        return getStartIndex() == 0 && getEndIndex() == 0 && getGlyphId() == 0 && getClassValue() == 0 &&
                getGlyphsByCode() == null &&
                getGlyphsByOffset() == null &&
                getGlyphsByIndex() == null &&
                getGlyphsByName() == null;
    }
}
