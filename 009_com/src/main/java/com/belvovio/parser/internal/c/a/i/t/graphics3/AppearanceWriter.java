/*
 * Serializes a tree of BaseNode content into an "Aps" element through the PageWriter's attribute
 * writer. Each node is written by the handler that the PageWriter finds for it, and a container's
 * children are written recursively before that node's closing call. The output is flushed once,
 * after the whole tree is done.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Container2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class AppearanceWriter {
    private PageWriter writer;

    public AppearanceWriter(PageWriter writer) {
        this.writer = writer;
    }

    public void writeAppearance(BaseNode content) {
        writer.getWriter2().beginElement("Aps");
        writeElement(content);
        writer.getWriter2().endElementWrite();
        writer.getWriter2().flush();
    }

    public void writeElement(BaseNode content) {
        writer.findHandler(content).write(content, writer);
        final Container2 container = TypeHelper.CastTo(content, Container2.class);
        if (container != null) {
            writeChildren(container);
        }
        writer.getWriter2().endElementWrite();
    }


    private void writeChildren(Container2 container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            writeElement(container.getChild(i));
        }
    }
}
