/*
 * A cap with no geometry: laying out, connecting and drawing all do nothing.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

public class NoCap implements ConnectorLifecycle {
    @Override
    public void layoutPoints() {
    }

    @Override
    public void applyConnections() {
    }

    @Override
    public void emitShape() {
    }
}
