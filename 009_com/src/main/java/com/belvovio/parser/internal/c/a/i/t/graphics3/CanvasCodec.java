/*
 * Maps a Canvas to a "Canvas" element with three optional attributes: the transform under
 * "RenderTransform", the clip path under "Clip", and the value of getRenderTransform under
 * "Hyperlink". Each is written only when non-null, and on read it is passed to the matching setter
 * only when its key was found. Reading therefore always returns a Canvas, even from a node that
 * has none of the three.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.CacheKey;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

class CanvasCodec extends ElementSerializer {

    @Override
    protected String getTypeName() {
        return "Canvas";
    }

    @Override
    public boolean canHandle(BaseNode innerContent) {
        return TypeHelper.IsInstance(innerContent, Canvas.class);
    }

    @Override
    protected void writeContent(BaseNode innerContent, PageWriter writer) {
        Canvas segment = TypeHelper.CastTo(innerContent, Canvas.class);

        if (segment.getTransform() != null) {
            writer.getWriter2().writeMatrix("RenderTransform", segment.getTransform());
        }
        if (segment.getClip() != null) {
            writer.getWriter2().writePath("Clip", segment.getClip());
        }
        if (segment.getRenderTransform() != null) {
            writer.getWriter2().writeJump("Hyperlink", segment.getRenderTransform());
        }
    }

    @Override
    protected BaseNode readElement(ParameterReader reader) {
        // The Canvas is built before any read, so absent attributes leave its own defaults in
        // place.
        Canvas can = new Canvas();
        Matrix renderTransform = null;

        Matrix[] r = {renderTransform};
        // The same result flag is reused for all three reads; each if tests it right after its own
        // read.
        boolean result = reader.readCropBox("RenderTransform", r);
        renderTransform = r[0];

        if (result) can.setTransform(renderTransform);

        CompositePath clip = null;
        CompositePath[] clipRef = {clip};
        result = reader.readElement("Clip", clipRef);
        clip = clipRef[0];

        if (result) can.setClip(clip);

        CacheKey link = null;
        CacheKey[] linkRef = {link};
        result = reader.readAction("Hyperlink", linkRef);
        link = linkRef[0];

        if (result) can.setRenderTransform(link);

        return can;
    }
}
