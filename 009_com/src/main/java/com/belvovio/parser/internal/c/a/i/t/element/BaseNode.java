/*
 * Base class for the nodes a Visitor walks. Each node keeps a parent link, a visibility flag, a
 * name and its own EntryList of key/value attributes, and subclasses decide in accept which
 * visitor method runs. The subclasses shown here skip the visitor entirely when the node is not
 * visible.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public abstract class BaseNode {
    private BaseNode parent;

    private boolean visible;

    private String name = StringHelper.empty;

    private final EntryList attributes = new EntryList(this);

    /**
     * Nodes start visible; calling setVisible(false) is what turns the shown accept overrides into
     * no-ops.
     */
    protected BaseNode() {
        this.visible = true;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public abstract void accept(Visitor visitor);

    /**
     * Does nothing by default; only subclasses that override it take part in layout.
     */
    public void layout(FloatPoint[] location, FloatPoint[] point, Matrix matrix) {
    }

    public BaseNode getParent() {
        return this.parent;
    }

    public void setParent(BaseNode value) {
        this.parent = value;
    }

    public EntryList getAttributes() {
        return this.attributes;
    }
}
