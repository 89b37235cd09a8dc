/*
 * Mutable tracing record: two TraceNode links, an origin point, row and column counts, a weight, a
 * rank and a visited flag, all public.
 */
package com.belvovio.parser.internal.barcode.decoding;

import com.belvovio.parser.internal.barcode.engine.core.internal.drawing.PointF;
import com.belvovio.parser.internal.barcode.engine.core.internal.tracing.TraceNode;

class TraceState {
    public int colCount;
    public double weight;
    public int rowCount = 0;
    public TraceNode sourceEdge = null;
    public TraceNode targetEdge = null;
    public PointF origin = new PointF(0.0f, 0.0f);
    public int rank = 0;
    public boolean visited = false;
}
