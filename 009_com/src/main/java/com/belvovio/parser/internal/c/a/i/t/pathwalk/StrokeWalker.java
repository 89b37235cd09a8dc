/*
 * Uses the style's fill path as the shape and emits nothing for lines until one ends at least the
 * limit away from the subpath start. That line is emitted and the walk finishes, so the rest of
 * the path is copied unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.pathwalk;

import com.belvovio.parser.internal.engine.graphics.rendering.vector.commands.PathCommand;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.commands.PathCommands;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.geometry.GeometryUtils;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.StrokeContext;

public class StrokeWalker extends AbstractStrokeWalker {
    public StrokeWalker(StrokeContext span, FillStrokePath style){
        super(span, style);
    }

    @Override
    protected GraphicsPath createStrokeShape(){
        return this.style.getFillPath();
    }

    @Override
    protected ShapeContext newContext(){
        return new ShapeContext();
    }

    @Override
    protected void strokeLine(ShapeContext ctx){
        float cx = ctx.coords[0];
        float cy = ctx.coords[1];
        float sx = ctx.nextX;
        float sy = ctx.nextY;
        double distance = GeometryUtils.distance(ctx.x, ctx.y, cx, cy);
        // Lines ending closer to the start than line width times pen width are dropped entirely,
        // but they still advance the current point below.
        if (!(distance < (double)(this.style.getLineWidth() * this.spanPath.getWidth()))){
            // An end exactly on the limit replaces the last output command with this line; a
            // farther end appends it. For example, with start (0, 0), width threshold 2 and limit
            // 3, a line to (1, 0) is dropped, then a line from (1, 0) to (5, 0) is added and the
            // circle hit (3, 0) becomes ctx.intersection.
            if (distance == (double)ctx.limit){
                ctx.output.removeLast();
                ctx.output.add(PathCommand.lineTo(cx, cy));
                ctx.finished = true;
            } else if (distance > (double)ctx.limit){
                ctx.output.add(PathCommand.lineTo(cx, cy));
                ctx.finished = true;
                // Rotate the fill path to follow the direction where the line leaves the limit circle.
                if (ctx.x != sx || ctx.y != sy){
                    float angle = this.intersectCircle(ctx, sx, sy, cx, cy);
                    if (angle != 0.0F){
                        BlackColor rotation = new BlackColor();
                        // intersectCircle returns radians while the rotation takes degrees, and
                        // the rotated style is reported through resultStyle.
                        rotation.rotate((float)Math.toDegrees((double)angle));
                        this.style.getFillPath().transform(rotation);
                        ctx.resultStyle = this.style;
                    }
                }
            }
        }

        this.setStrokeCurrent(ctx, cx, cy);
    }

    @Override
    protected void handleLine(WalkContext ctx){
        this.strokeLine((ShapeContext)ctx);
    }

    @Override
    public PathWalker.Result walk(PathCommands commands){
        return super.walk(commands);
    }
}
