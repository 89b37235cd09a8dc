/*
 * Casts a draw object to a rectangle record and hands it unchanged to a subclass's drawRect.
 */
package com.belvovio.parser.internal.draw;

import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.DrawObject;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.RectObject;

public abstract class RectOperation extends com.belvovio.parser.internal.chart.render.shared.internal.operations.Operation{
    protected RectOperation(
            com.belvovio.parser.internal.chart.render.shared.internal.operations.OperationSettings data) {
        super(data);
    }

    @Override
    public void execute(DrawObject operation, DeviceContext context) {
        RectObject rect = (RectObject) operation;
        rect.getBounds().getRect().copy();

        // No pen or clip check happens here, so drawRect receives every rectangle.
        this.drawRect(rect, context);
    }

    @Override
    public boolean isApplicable(DrawObject operation, DeviceContext context) {
        return true;
    }

    protected abstract void drawRect(RectObject rect, DeviceContext context);
}
