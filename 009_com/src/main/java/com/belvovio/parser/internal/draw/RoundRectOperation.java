/*
 * Builds a closed rounded-rectangle outline from a record's bounds and corner size, then clips it
 * as a path or passes it to a subclass's drawRoundRect, with no pen check.
 */
package com.belvovio.parser.internal.draw;

import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.DrawObject;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.RoundRectObject;
import com.belvovio.parser.internal.chart.render.shared.internal.paths.GraphicsPath;

public abstract class RoundRectOperation extends com.belvovio.parser.internal.chart.render.shared.internal.operations.Operation{
    protected RoundRectOperation(
            com.belvovio.parser.internal.chart.render.shared.internal.operations.OperationSettings data) {
        super(data);
    }

    @Override
    public void execute(DrawObject operation, DeviceContext context) {
        RoundRectObject roundRect = (RoundRectObject) operation;
        GraphicsPath gp = new GraphicsPath();
        // The corner diameters are clamped to the bounds, so a 30x10 corner on a 20-wide box
        // becomes 20x10.
        int diameterX = (int)roundRect.getSize().getWidth();
        int diameterY = (int)roundRect.getSize().getHeight();
        if (diameterX > roundRect.getBounds().getWidth())
            diameterX = roundRect.getBounds().getWidth();

        if (diameterY > roundRect.getBounds().getHeight())
            diameterY = roundRect.getBounds().getHeight();

        // The outline runs top, right, bottom, left: the corner arcs each sweep 90 degrees,
        // starting at 180, -90, 0 and 90, and each line joins one arc's end to the next arc's
        // start, half a diameter in from the corners.
        gp.addArc(roundRect.getBounds().getX(), roundRect.getBounds().getY(), diameterX, diameterY, 180.0F, 90.0F);
        // For bounds (0,0,100,50) with a diameter of 20, the top edge goes from x 10 to x 90 at y
        // 0.
        gp.addLine(roundRect.getBounds().getX() + (float)diameterX / 2.0F, roundRect.getBounds().getY(), roundRect.getBounds().getRight() - (float)diameterX / 2.0F, roundRect.getBounds().getY());
        gp.addArc(roundRect.getBounds().getRight() - diameterX, roundRect.getBounds().getY(), diameterX, diameterY, -90.0F, 90.0F);
        // The vertical offsets use integer halving, so a diameter of 11 moves the side lines in by
        // 5.
        gp.addLine(roundRect.getBounds().getRight(), roundRect.getBounds().getY() + diameterY / 2, roundRect.getBounds().getRight(), roundRect.getBounds().getBottom() - diameterY / 2);
        gp.addArc(roundRect.getBounds().getRight() - diameterX, roundRect.getBounds().getBottom() - diameterY, diameterX, diameterY, 0.0F, 90.0F);
        gp.addLine(roundRect.getBounds().getRight() - (float)diameterX / 2.0F, roundRect.getBounds().getBottom(), roundRect.getBounds().getX() + (float)diameterX / 2.0F, roundRect.getBounds().getBottom());
        gp.addArc(roundRect.getBounds().getX(), roundRect.getBounds().getBottom() - diameterY, diameterX, diameterY, 90.0F, 90.0F);
        gp.addLine(roundRect.getBounds().getX(), roundRect.getBounds().getBottom() - diameterY / 2, roundRect.getBounds().getX(), roundRect.getBounds().getY() + diameterY / 2);
        // Closing joins the end of the left line back to the start of the first arc.
        gp.close();

        if (context.hasClip())
            context.getClipObject().clipPath(gp, false);
        else {
            drawRoundRect(gp, context);
        }
    }

    protected abstract void drawRoundRect(GraphicsPath gp, DeviceContext context);

    @Override
    public boolean isApplicable(DrawObject operation, DeviceContext context) {
        return !context.hasClip();
    }
}
