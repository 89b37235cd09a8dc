/*
 * Base for caps drawn from a pen's custom cap: each add method selects the pen's custom start or
 * end cap, takes the segment end's origin and its first matrix vector, negated for the start, and
 * passes them to addCap. Subclasses map cap-local points with transformX and transformY, which
 * rotate and scale by that vector.
 */
package com.belvovio.parser.internal.core.rendering.imaging.system.customcaps;

import com.belvovio.parser.internal.core.rendering.imaging.system.caps.LineCap;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;
import com.belvovio.parser.internal.core.rendering.imaging.system.outline.Outliner;
import com.belvovio.parser.internal.core.rendering.imaging.system.segments.SegmentEnd;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathSink;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.StrokeContext;

public abstract class CustomCap implements LineCap {
    /**
     * Stroke context whose pen supplies the custom caps; the pen is looked up on every call rather
     * than stored here.
     */
    protected final StrokeContext context;

    protected CustomCap(StrokeContext _context) {
        this.context = _context;
    }

    @Override
    public void addStartCap(PathSink _emitter, SegmentEnd _offset, Outliner.Edge _level) {
        addCap(_emitter, this.context.getPen().getCustomStartCap(), _offset.origin.getX(), _offset.origin.getY(), -_offset.matrix.a, -_offset.matrix.b);
    }

    @Override
    public void addEndCap(PathSink _emitter, SegmentEnd _offset, Outliner.Edge _level) {
        addCap(_emitter, this.context.getPen().getCustomEndCap(), _offset.origin.getX(), _offset.origin.getY(), _offset.matrix.a, _offset.matrix.b);
    }

    protected abstract void addCap(PathSink pathSink, FillStrokePath customCap, float centerX, float centerY, float offsetX, float offsetY);

    // Rotates a cap-local point by the direction vector and moves it to the center.
    protected float transformX(float _centerX, float _width, float _height, float _offsetX, float _offsetY) {
        // A point (x, y) becomes center + (_width*x - _height*y, _height*x + _width*y); with
        // _width 0 and _height 1, cap point (1, 0) lands at center + (0, 1), and a vector of
        // length 2 doubles every distance.
        return _centerX + (_width * _offsetX) - (_height * _offsetY);
    }

    protected float transformY(float _centerY, float _width, float _height, float _offsetX, float _offsetY) {
        return _centerY + (_height * _offsetX) + (_width * _offsetY);
    }
}
