/*
 * Defines one pass over path commands, returning in a Result the rewritten commands, an optional
 * replacement style, the start point and an end tangent.
 */
package com.belvovio.parser.internal.c.a.i.t.pathwalk;

import com.belvovio.parser.internal.engine.graphics.rendering.vector.commands.PathCommands;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;

public interface PathWalker {
    PathWalker.Result walk(PathCommands commands);

    public class Result {
        public PathCommands segments;
        public FillStrokePath style;
        public FloatPoint startPoint;
        public FloatPoint endPoint;
    }
}
