/*
 * Declares the three connector steps: point layout, joins to outlines, and shape emission.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

public interface ConnectorLifecycle {
    void layoutPoints();

    void applyConnections();

    void emitShape();
}
