/*
 * Per-pass state shared by process and the handlers: current and next points, the latest command's
 * coordinates, output segments, result stroke style, and the closed flag that ends handling.
 */
package com.belvovio.parser.internal.path;

import com.belvovio.parser.internal.engine.render.graphics.core.commands.PathCommands;
import com.belvovio.parser.internal.c.a.e.i.drawing.CustomLineCap;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;

/**
 * Base class of processing state
 */
class PathState {
    float offset;
    float limit;
    float currentX = 0.0F;
    float currentY = 0.0F;
    float nextX = 0.0F;
    float nextY = 0.0F;
    float[] args;
    FloatPoint startPoint;
    PathCommands segments = new PathCommands();
    CustomLineCap strokeStyle = null;
    public boolean closed = false;
}
