/*
 * Casts a draw object to an element record and passes it straight to a subclass's drawElement,
 * without checking pen or clip.
 */
package com.belvovio.parser.internal.draw;

import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.DrawObject;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.ElementObject;

public abstract class ElementOperation extends com.belvovio.parser.internal.chart.render.shared.internal.operations.Operation{
    protected ElementOperation(
            com.belvovio.parser.internal.chart.render.shared.internal.operations.OperationSettings data) {
        super(data);
    }

    @Override
    public void execute(DrawObject operation, DeviceContext context) {
        com.belvovio.parser.internal.chart.render.shared.internal.objects.ElementObject element = (com.belvovio.parser.internal.chart.render.shared.internal.objects.ElementObject) operation;
        element.getBounds().getRect().copy();

        drawElement(element, context);
    }

    protected abstract void drawElement(ElementObject element, DeviceContext context);


    @Override
    public boolean isApplicable(DrawObject operation, DeviceContext context) {
        return true;
    }
}
