/*
 * Keeps a type code, an inner index and a target array for a node copied from another Shape2, and
 * reads flag bits 15 and 14. The setters store their values without checks, and the target stays
 * null until set.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class Connector extends ShapeBase {

    private int type;
    private int innerIndex;
    private NetArray connectorTarget;

    public Connector(Shape2 shape2) {
        super(shape2);
    }

    /**
     * Bit 15 is the sign bit of the short flags, so this is true exactly when getFlags() is
     * negative.
     */
    public final boolean isFlag15() {
        return hasFlag(15);
    }

    public final boolean isFlag14() {
        return hasFlag(14);
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getInnerIndex() {
        return this.innerIndex;
    }

    public final void setInnerIndex(int innerIndex) {
        this.innerIndex = innerIndex;
    }

    public final NetArray getConnectorTarget() {
        return this.connectorTarget;
    }

    public final void setConnectorTarget(NetArray connectorTarget) {
        this.connectorTarget = connectorTarget;
    }
}
