/*
 * Implementers expose a Matrix paint and the CompositePath that follows them.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;

public interface Segment {
    Matrix getPaint();

    CompositePath getNextSegment();
}
