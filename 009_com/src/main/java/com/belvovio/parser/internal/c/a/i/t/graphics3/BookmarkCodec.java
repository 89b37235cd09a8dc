/*
 * Maps a Bookmark to a "Bookmark" element with a Name attribute and an Origin point, and rebuilds
 * it on read only when both are present; otherwise reading returns null.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.components.shared.core.document.element.Bookmark;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

class BookmarkCodec extends ElementSerializer {
    @Override
    protected String getTypeName() {
        return "Bookmark";
    }

    @Override
    public boolean canHandle(BaseNode innerContent) {
        return TypeHelper.IsInstance(innerContent, Bookmark.class);
    }

    @Override
    protected void writeContent(BaseNode innerContent, PageWriter writer) {
        Bookmark bookmark = TypeHelper.CastTo(innerContent, Bookmark.class);

        writer.getWriter2().writeAttribute("Name", bookmark.getName());
        writer.getWriter2().writePoint("Origin", bookmark.getOrigin());
    }

    @Override
    protected BaseNode readElement(ParameterReader reader) {
        String name = null;
        FloatPoint pt = new FloatPoint();
        final String[] nameOut = {name};
        final FloatPoint[] ptOut = {pt};

        // Short-circuit: Origin is read only after Name was found, and a missing Name leaves ptOut
        // holding the fresh empty point.
        final boolean result = reader.tryGetString("Name", nameOut) &&
                reader.readPoint("Origin", ptOut);

        name = nameOut[0];
        ptOut[0].copyTo(pt);

        if (result) {
            // The bookmark receives a copy of the point, not the local that ptOut was copied into.
            return new Bookmark(pt.copy(), name);
        }
        return null;
    }
}
