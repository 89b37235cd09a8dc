/*
 * Serializes FigurePath nodes as "PathFigure" elements carrying a single IsClosed boolean.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Serializer for PathFigure elements.
 */
class PathFigureSerializer extends ElementSerializer {
    @Override
    protected String getTypeName() {
        return "PathFigure";
    }

    @Override
    public boolean canHandle(BaseNode node) {
        return TypeHelper.IsInstance(node, FigurePath.class);
    }

    @Override
    protected void writeContent(BaseNode node, PageWriter pageWriter) {
        FigurePath figure = TypeHelper.CastTo(node, FigurePath.class);
        pageWriter.getWriter2().writeBool("IsClosed", figure.isClosed());
    }

    @Override
    protected BaseNode readElement(ParameterReader pageReader) {
        // A figure is always returned, even when IsClosed is absent; the flag then keeps whatever
        // value a new FigurePath starts with, so this serializer never makes read return null.
        FigurePath result = new FigurePath();
        boolean[] isClosed = {false};
        if (pageReader.readBoolean("IsClosed", isClosed)) {
            result.setClosed(isClosed[0]);
        }
        return result;
    }
}
