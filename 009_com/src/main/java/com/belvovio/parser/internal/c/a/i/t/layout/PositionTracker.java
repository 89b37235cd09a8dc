/*
 * Reports a current position as a long and can reset it.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

interface PositionTracker {
    long getPosition();

    void reset();
}
