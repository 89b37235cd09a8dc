/*
 * Holds one tree entry: a list of Shape4 children, a Shape4 parent, a depth level, an expanded
 * flag and a cell style, each read and written through plain accessors.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.GenericList;

class TreeNode2 extends FormatBase2 {
    /**
     * Created with the node, so callers add children to this same list.
     */
    private GenericList<Shape4> children = new GenericList<Shape4>();

    public final GenericList<Shape4> getChildren() {
        return this.children;
    }


    private Shape4 parent;

    public final Shape4 getParent() {
        return this.parent;
    }

    public final void setParent(Shape4 value) {
        this.parent = value;
    }


    /**
     * Stays at Integer.MIN_VALUE until setLevel is called.
     */
    private int level = Integer.MIN_VALUE;

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int value) {
        this.level = value;
    }


    private boolean expanded;

    public final boolean isExpanded() {
        return this.expanded;
    }

    public final void setExpanded(boolean value) {
        this.expanded = value;
    }


    private CellFormat style;

    public final CellFormat getStyle() {
        return this.style;
    }

    public final void setStyle(CellFormat value) {
        this.style = value;
    }

}
