package com.belvovio.parser.internal.drawing.model;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Describes line specification.
 */
public class LineSpec {
    /*
     * Declare fields.
     */
    private byte spec, capAndJoin;

    /**
     * Gets line spec.
     */
    public final byte getSpec() {
        return this.spec;
    }

    /**
     * Sets line spec.
     */
    public final void setSpec(byte value) {
        this.spec = value;
    }

    /**
     * Gets cap and join.
     */
    public final byte getCapAndJoin() {
        return this.capAndJoin;
    }

    /**
     * Sets cap and join.
     */
    public final void setCapAndJoin(byte value) {
        this.capAndJoin = value;
    }

    /**
     * Returns string representation of the instance.
     *
     * @return String representation.
     */
    @Override
    public String toString() {
        // Prints the values as signed numbers.
        return StringHelper.formatWithArgs("[Spec: {0}, CapAndJoin: {1}]", new Object[]{spec, capAndJoin});
    }
}
