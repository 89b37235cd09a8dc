/*
 * Holds the mutable state of one walk: the subpath start (x, y), the last current point (nextX,
 * nextY), the current command's coords, the limit, the end tangent, the emitted output, an
 * optional result style and the finished flag.
 */
package com.belvovio.parser.internal.c.a.i.t.pathwalk;

import com.belvovio.parser.internal.engine.graphics.rendering.vector.commands.PathCommands;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;

class WalkContext {
    float offset;
    float limit;
    float x = 0.0F;
    float y = 0.0F;
    float nextX = 0.0F;
    float nextY = 0.0F;
    float[] coords;
    FloatPoint tangent;
    PathCommands output = new PathCommands();
    FillStrokePath resultStyle = null;
    public boolean finished = false;

    WalkContext(){
    }
}
