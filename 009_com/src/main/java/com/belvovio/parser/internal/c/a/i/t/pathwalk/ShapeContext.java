/*
 * Extends the walk state with the flattened stroke shape and its subpaths, straight segments and
 * closed flags at matching indexes, plus the tangent scale and the last circle intersection found.
 */
package com.belvovio.parser.internal.c.a.i.t.pathwalk;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.geometry.Segment;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;

import java.util.List;

class ShapeContext extends WalkContext {
    public GraphicsPath shape;
    public List<GraphicsPath> subpaths;
    public List<List<Segment>> segmentLists;
    public List<Boolean> closedFlags;
    public boolean startClosed = false;
    public float tangentScale;
    public FloatPoint intersection = null;

    ShapeContext(){
    }
}
