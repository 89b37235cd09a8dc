package com.belvovio.parser.internal.core.rendering.imaging.system.stroking;

import com.belvovio.parser.internal.core.rendering.imaging.system.analysis.NodeList;
import com.belvovio.parser.internal.core.rendering.imaging.system.analysis.PathNode;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/**
 * Static utilities for walking path geometries and emitting commands to a {@link PathSink}.
 *
 * <p><b>Geometry Types:</b></p>
 * <ul>
 *   <li>{@link PathNode}: node collections (outlines, alternate paths)</li>
 *   <li>{@link Shape}: AWT shapes</li>
 * </ul>
 *
 * <p><b>Note: closePath Semantics:</b></p>
 * <p>When emitting from path iterators, returning to the initial moveTo position does not automatically
 * call closePath(). Explicit closure is only performed when the iterator emits an explicit SEG_CLOSE
 * segment.</p>
 */
public class PathEmitter {

    /**
     * Iterates path nodes from geometry and emits commands to sink.
     * @param geometry Path geometry source.
     * @param sink Target drawing sink.
     */
    public static void emitOutline(NodeList geometry, PathSink sink) {
        emitIterator(geometry.nodes(), sink);
    }

    /**
     * Iterates the alternate path nodes from geometry and emits commands to sink.
     * @param geometry Path geometry source
     * @param sink Target drawing sink
     */
    public static void emitAlternate(NodeList geometry, PathSink sink) {
        emitIterator(geometry.alternateNodes(), sink);
    }

    /**
     * Iterates geometry and emits commands. Finishes sink.
     * @param nodes Node iterator.
     * @param sink Target drawing sink
     */
    private static void emitIterator(Iterator<PathNode> nodes, PathSink sink) {
        while (nodes.hasNext()) {
            PathNode geometry = nodes.next();
            geometry.emitTo(sink);
        }
        // finish runs once after the last node, even when there are no nodes.
        sink.finish();
    }

    /**
     * Emits Shape to a sink via path iterator.
     * @param shape Source shape
     * @param sink Target drawing sink
     */
    public static void emitShape(Shape shape, PathSink sink) {
        // A null shape returns without calling finish on the sink.
        if (shape == null) {
            return;
        }

        PathIterator iter = shape.getPathIterator(null);
        emitPathIterator(iter, sink);
    }

    /**
     * Iterates PathIterator, converts its commands, emits to sink. Finishes sink.
     * @param iter AWT PathIterator
     * @param sink Target drawing sink
     */
    public static void emitPathIterator(PathIterator iter, PathSink sink) {
        // Six floats hold a cubic segment, the largest kind.
        float[] buf = new float[6];

        while (!iter.isDone()) {
            int seg = iter.currentSegment(buf);

            switch (seg) {
                case PathIterator.SEG_MOVETO:
                    sink.moveTo(buf[0], buf[1]);
                    break;
                case PathIterator.SEG_LINETO:
                    sink.lineTo(buf[0], buf[1]);
                    break;
                case PathIterator.SEG_QUADTO:
                    sink.quadTo(buf[0], buf[1], buf[2], buf[3]);
                    break;
                case PathIterator.SEG_CUBICTO:
                    sink.curveTo(buf[0], buf[1], buf[2], buf[3], buf[4], buf[5]);
                    break;
                case PathIterator.SEG_CLOSE:
                    sink.closePath();
                    break;
                // Unknown segment codes are skipped.
                default:
                    break;
            }

            iter.next();
        }
        sink.finish();
    }
}
