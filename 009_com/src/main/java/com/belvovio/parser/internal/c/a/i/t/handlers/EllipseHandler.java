/*
 * For a Frame node, sets the page scale to the frame's size and moves the context origin to the
 * frame's centre before children render. Other nodes are left untouched.
 */
package com.belvovio.parser.internal.c.a.i.t.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Frame;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EllipseHandler extends NodeHandler
{
    @Override
    public void onEnter(CdrPageState page, Element2 element)
    {
        Frame frame = TypeHelper.CastTo(element, Frame.class);
        if (frame == null) {
            return;
        }

        // The scale takes the raw frame size, while the translation below converts the halves to
        // pixels. For a 100 by 50 frame, the origin shifts by toPixels(50) and toPixels(25).
        page.setScaleX(frame.getWidth());
        page.setScaleY(frame.getHeight());

        // move the origin to the centre of the frame
        Matrix matrix = new Matrix();
        matrix.translate(
                ShapeConverter.toPixels(frame.getWidth() / 2.0),
                ShapeConverter.toPixels(frame.getHeight() / 2.0));

        page.getContext().applyTransform(matrix);
    }

    @Override
    public void onExit(CdrPageState page, Element2 element)
    {
    }
}
