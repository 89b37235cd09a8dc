/*
 * Callback that receives a Matrix paint value through visitPaint.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;

public interface PaintVisitor {
    void visitPaint(Matrix matrix);
}
