/*
 * Records glyph runs as scaled offsets in twips. Each addRun scales its two values, converts them
 * to twips, moves a running cursor, and stores a GlyphRecord3 holding both the step and the new
 * cursor position; setCursor moves the cursor without adding a run. Enumeration goes straight to
 * the list of runs in the order they were kept.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.ItemIterable;
import com.belvovio.parser.internal.chart.render.core.Collections.ObjectEnumerable;
import com.belvovio.parser.internal.graphics2.UnitConverter;

import java.util.Iterator;

public class TextLayoutRuns implements CacheCollection<GlyphRecord3> {
    private int cursorX;
    private int cursorY;
    private final GenericList<GlyphRecord3> runs;
    private final float scale;

    public TextLayoutRuns() {
        this(1.0f);
    }

    public TextLayoutRuns(float f) {
        this.runs = new GenericList<>();
        this.scale = f;
    }

    public final GlyphRecord3 getRun(int i) {
        // Out-of-range indexes return null instead of throwing, which lets getLastRun report an
        // empty list as null.
        if (i < 0 || i >= this.runs.size()) {
            return null;
        }
        return this.runs.get_Item(i);
    }

    /**
     * The cursor moves even when the run is not stored. A run is dropped only when both it and the
     * previous stored run ignore ligatures; its step is then lost from the list, but its offset is
     * still included in the cursor positions of later runs.
     */
    public final void addRun(int i, int i2, boolean z, boolean z2) {
        int twips = UnitConverter.toTwips(((float) i) * this.scale);
        int twips2 = UnitConverter.toTwips(((float) i2) * this.scale);
        this.cursorX += twips;
        this.cursorY += twips2;
        GlyphRecord3 glyphRecord3 = new GlyphRecord3(twips, twips2, this.cursorX, this.cursorY, z, z2);
        if (getLastRun() == null || !getLastRun().isIgnoreLigature() || !glyphRecord3.isIgnoreLigature()) {
            this.runs.addItem(glyphRecord3);
        }
    }

    public final int getRunCount() {
        return this.runs.size();
    }

    private GlyphRecord3 getLastRun() {
        return getRun(this.runs.size() - 1);
    }

    public final void setCursor(int i, int i2) {
        this.cursorX = i;
        this.cursorY = i2;
    }

    @Override
    public final ItemIterable<GlyphRecord3> elements() {
        return this.runs.getEnumerator();
    }

    @Override
    public ObjectEnumerable getObjectEnumerable() {
        return elements();
    }

    @Override
    public Iterator iterator() {
        return elements();
    }
}
