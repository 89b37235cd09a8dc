/*
 * Extends the pass state with what OffsetPathProcessor derives from the cap outline: the
 * normalized clone, its subpaths, its straight segments and closed flags, plus halfWidth and the
 * limit-circle intersection.
 */
package com.belvovio.parser.internal.path;

import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;
import com.belvovio.parser.internal.engine.render.graphics.core.geometry.LineSegment;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;

import java.util.List;

/**
 * Any path processing state
 *
 */
class PathContext extends PathState {
    public Polygon path;
    public List<Polygon> paths;
    public List<List<LineSegment>> segmentLines;
    public List<Boolean> closedFlags;

    public boolean flipped = false;
    public float halfWidth;
    public FloatPoint intersection = null;
}
