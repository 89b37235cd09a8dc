/*
 * Gathers the state both cap renderers share for one path: the stroke source, the closed flag, cap
 * codes read from the brush once, the start and end anchors, three output sinks, one
 * TangentCalculator and a line stroke space.
 */
package com.aspose.email.internal.linecaps;

import com.aspose.email.internal.anchors.CapAnchor;
import com.aspose.email.internal.anchors.TangentCalculator;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.geometry.Rotation;
import com.aspose.email.internal.path.BezierPath;
import com.aspose.email.internal.rendering.PathSink;
import com.aspose.email.internal.rendering.StrokeSource;
import com.aspose.email.internal.strokes.StrokeSpace;
import com.aspose.email.internal.strokes.StrokeSpaces;

public class RenderContext {

    final StrokeSource source;
    final boolean closed;
    final int startCap;
    final int endCap;
    final CapAnchor startLayer;
    final CapAnchor endLayer;
    /**
     * startCallback receives SecondaryRenderer start caps and endCallback its end caps;
     * middleCallback receives PrimaryRenderer caps when they cannot go straight to a canvas.
     */
    final PathSink startCallback;
    final PathSink endCallback;
    final PathSink middleCallback;
    final TangentCalculator pathState;
    final StrokeSpace canvas;
    /**
     * Stays null until a renderer handles a segment; the renderers only write it while null, so
     * the first heading is kept.
     */
    Rotation.Angle pointHit = null;

    public RenderContext(StrokeSource source, BezierPath path, boolean closed, CapAnchor startLayer, CapAnchor endLayer, PathSink preBegin, PathSink preEnd, PathSink preRender) {
        this.source = source;
        this.closed = closed;
        Brush brush = source.getState().getBrush();
        this.startCap = brush.getStartCap();
        this.endCap = brush.getEndCap();
        this.startLayer = startLayer;
        this.endLayer = endLayer;
        this.startCallback = preBegin;
        this.endCallback = preEnd;
        this.middleCallback = preRender;
        this.pathState = new TangentCalculator();
        this.canvas = StrokeSpaces.forLine(source.getState(), path);
    }
}
