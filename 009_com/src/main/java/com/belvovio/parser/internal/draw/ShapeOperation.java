/*
 * Casts a draw object to a shape record and passes it to a subclass's drawShape, which receives it
 * whether or not a pen or clip is set.
 */
package com.belvovio.parser.internal.draw;

import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.DrawObject;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.ShapeObject;

public abstract class ShapeOperation extends com.belvovio.parser.internal.chart.render.shared.internal.operations.Operation {
    protected ShapeOperation(
            com.belvovio.parser.internal.chart.render.shared.internal.operations.OperationSettings data) {
        super(data);
    }

    @Override
    public void execute(DrawObject operation, DeviceContext context) {
        ShapeObject shape = (ShapeObject) operation;
        shape.getBounds().getRect().copy();

        this.drawShape(shape, context);
    }

    protected abstract void drawShape(ShapeObject shape, DeviceContext context);

    @Override
    public boolean isApplicable(DrawObject operation, DeviceContext context) {
        return true;
    }
}
