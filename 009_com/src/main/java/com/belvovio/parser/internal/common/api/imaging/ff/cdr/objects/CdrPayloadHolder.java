/*
 * Holds a single DoublePoint payload, which starts as a new default point.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;

public class CdrPayloadHolder extends Sized {
    private DoublePoint payload = new DoublePoint();

    public final DoublePoint getPayload() {
        // Both the getter and the setter copy the point, so the stored value cannot be changed
        // through a reference passed in or out; the setter throws NullPointerException on null.
        return payload.copy();
    }

    public final void setPayload(DoublePoint value) {
        payload = value.copy();
    }
}
