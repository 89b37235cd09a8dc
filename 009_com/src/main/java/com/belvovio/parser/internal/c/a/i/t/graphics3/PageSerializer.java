/*
 * Serializes PageSize nodes as "Page" elements holding Width and Height floats and a PaperTray int
 * written from the page rotation.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.core.engine.platform.rendering.drawing.Bounds;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Serializer for Page elements.
 */
class PageSerializer extends ElementSerializer {
    @Override
    protected String getTypeName() {
        return "Page";
    }

    @Override
    public boolean canHandle(BaseNode node) {
        return TypeHelper.IsInstance(node, PageSize.class);
    }

    @Override
    protected void writeContent(BaseNode node, PageWriter pageWriter) {
        PageSize page = TypeHelper.CastTo(node, PageSize.class);
        pageWriter.getWriter2().writeFloat("Width", page.getSize().getWidth());
        pageWriter.getWriter2().writeFloat("Height", page.getSize().getHeight());
        pageWriter.getWriter2().writeIntValue("PaperTray", page.getRotation());
    }

    @Override
    protected BaseNode readElement(ParameterReader pageReader) {
        float[] widthRef = {0.0F};
        float[] heightRef = {0.0F};
        // Height is read only if Width succeeds, and both must be present for a page to be built.
        boolean success = pageReader.readFloat("Width", widthRef) && pageReader.readFloat("Height", heightRef);
        float width = widthRef[0];
        float height = heightRef[0];

        if (success) {
            int[] rotation = {0};
            // PaperTray is optional. When present, the rotation goes into the Bounds-based
            // constructor; when absent, the width-and-height constructor is used, so Width 612 and
            // Height 792 without PaperTray give new PageSize(612, 792).
            if (pageReader.readInt("PaperTray", rotation)) {
                return new PageSize(new Bounds(width, height), rotation[0]);
            } else {
                return new PageSize(width, height);
            }
        }
        return null;
    }
}
