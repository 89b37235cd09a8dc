/*
 * Serializes CompositePath nodes as "Path" elements. FillMode is always written, while
 * RenderTransform, Brush, Clip, Pen and Hyperlink are written only when the node has them. Reading
 * treats every one of them as optional and always returns a path.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.CacheKey;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.core.engine.platform.rendering.geometry2.FillMode;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.engine.platform.rendering.paint.PenStyle;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Serializer for Path elements.
 */
class PathSerializer extends ElementSerializer {
    @Override
    protected String getTypeName() {
        return "Path";
    }

    @Override
    public boolean canHandle(BaseNode node) {
        return TypeHelper.IsInstance(node, CompositePath.class);
    }

    @Override
    protected void writeContent(BaseNode node, PageWriter pageWriter) {
        CompositePath path = TypeHelper.CastTo(node, CompositePath.class);

        // FillMode is written unconditionally, as an enum of the FillMode type.
        pageWriter.getWriter2().writeEnum("FillMode", FillMode.class, path.getFillMode());
        if (path.getRenderTransform() != null) {
            pageWriter.getWriter2().writeMatrix("RenderTransform", path.getRenderTransform());
        }
        if (path.getBrush() != null) {
            pageWriter.getWriter2().writeFill("Brush", path.getBrush());
        }
        if (path.getClip() != null) {
            // The clip is written as a nested object and read back through readElement into a
            // CompositePath slot.
            pageWriter.getWriter2().writeObject("Clip", path.getClip());
        }
        if (path.getPen() != null) {
            pageWriter.getWriter2().writeLineStyle("Pen", path.getPen());
        }
        if (path.getFill() != null) {
            // The node's fill value is stored under the Hyperlink name, and read puts the
            // Hyperlink value back with setFill, so the two sides must change together.
            pageWriter.getWriter2().writeJump("Hyperlink", path.getFill());
        }
    }

    @Override
    protected BaseNode readElement(ParameterReader pageReader) {
        // Each setter below runs only when its value was found, so missing attributes leave the
        // new path's defaults in place.
        CompositePath result = new CompositePath();

        Matrix[] matrix = {null};
        if (pageReader.readMatrix("RenderTransform", matrix)) {
            result.setRenderTransform(matrix[0]);
        }

        CompositePath[] clip = {null};
        if (pageReader.readElement("Clip", clip)) {
            result.setClip(clip[0]);
        }

        CacheKey[] link = {null};
        if (pageReader.readAction("Hyperlink", link)) {
            result.setFill(link[0]);
        }

        PenStyle[] pen = {null};
        if (pageReader.readLineStyle("Pen", pen)) {
            result.setPen(pen[0]);
        }

        Brush[] brush = {null};
        if (pageReader.readBrush("Brush", brush)) {
            result.setBrush(brush[0]);
        }

        int[] temp = {0};
        // readEnum yields the FillMode as an int, which setFillMode takes directly.
        if (pageReader.readEnum("FillMode", FillMode.class, temp)) {
            result.setFillMode(temp[0]);
        }
        return result;
    }
}
