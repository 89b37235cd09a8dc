/*
 * Records a candidate position index with its cost and the glyph callbacks attached to it, which
 * the segment cursor reads back by position.
 */
package com.aspose.p6a2feef8.pafdec700.layout2;

import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.slides.Collections.ArrayList;

class Segment {
    private int index;

    private double cost;

    private ArrayList glyphs;

    public Segment(int index, double cost) {
        this.index = index;
        this.cost = cost;
        glyphs = new ArrayList(index);
    }

    public int getIndex() {
        return index;
    }

    public double getCost() {
        return cost;
    }

    /**
     * Inserts at the front, so getGlyphAt(0) returns the most recently added glyph.
     */
    public void addGlyph(LayoutCallback glyph) {
        glyphs.insertItem(0, glyph);
    }

    public LayoutCallback getGlyphAt(int i) {
        return (LayoutCallback) glyphs.get_Item(i);
    }
}
