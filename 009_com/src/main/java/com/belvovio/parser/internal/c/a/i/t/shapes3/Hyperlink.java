/*
 * Holds a link id and a target array for a node copied from another Shape2, and exposes flag bit
 * 14 as a boolean. Both setters store their arguments as given, without checks.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class Hyperlink extends ShapeBase {

    private int linkId;
    private NetArray linkTarget;

    public Hyperlink(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag14() {
        return hasFlag(14);
    }

    public final int getLinkId() {
        return this.linkId;
    }

    public final void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public final NetArray getLinkTarget() {
        return this.linkTarget;
    }

    public final void setLinkTarget(NetArray linkTarget) {
        this.linkTarget = linkTarget;
    }
}
