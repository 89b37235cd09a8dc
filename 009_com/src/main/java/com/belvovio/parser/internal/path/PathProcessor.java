/*
 * Contract for a single-pass path transformer: process consumes a command list and returns a
 * PathResult holding the output commands, a stroke style that may be null, and end and start
 * values.
 */
package com.belvovio.parser.internal.path;

import com.belvovio.parser.internal.engine.render.graphics.core.commands.PathCommands;
import com.belvovio.parser.internal.c.a.e.i.drawing.CustomLineCap;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;

/**
 * Defines operations to transform path graphics
 *
 */
public interface PathProcessor {

    /**
     * Runs transformation process
     */
    PathResult process(PathCommands pathData);

    /**
     * Result of transformation
     */
    class PathResult {
        public PathCommands segments;
        public CustomLineCap strokeStyle;
        public FloatPoint endPoint;
        public FloatPoint startPoint;
    }
}
