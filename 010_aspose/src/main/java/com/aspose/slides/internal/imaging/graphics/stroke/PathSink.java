package com.aspose.slides.internal.imaging.graphics.stroke;

import com.aspose.slides.internal.system.drawing.PointF;

/**
 *
 * An abstraction of a path that accepts segments.
 *
 */
public interface PathSink {
    void moveTo(float x, float y);
    void lineTo(float x, float y);
    /**
     * The head, tail and reverse variants decide which end of a sub-path's forward or reverse list
     * each item lands on; see AbstractPathBuilder.
     */
    void lineToTail(float x, float y);
    void lineToHead(float x, float y);
    void quadTo(float x1, float y1, float x2, float y2, float x3, float y3);
    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4);
    void lineToReverse(float x, float y);
    void quadToReverse(float x1, float y1, float x2, float y2, float x3, float y3);
    void cubicToReverse(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4);
    void close();
    /**
     * Puts a stroke on the path defined by its controlling points.
     */
    void stroke(PointF pb, PointF pb1, PointF pb2, PointF p0, PointF p1, PointF p2);

    SubPath getFirstSubPath();
    SubPath getLastSubPath();
}
