/*
 * Holds a list of comments that are read from, or later written to, a PowerPoint-style comment
 * list element. The reader constructor appends one Comment per cm child in document order, and
 * addComment appends an empty one for the caller to fill. writeContent emits a wrapper element in
 * a fixed namespace with prefix p188. It declares whichever related namespace prefixes the writer
 * does not already know, then writes every comment as a cm child. getCommentsArray returns the
 * current contents as an array.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.runtime.support.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.runtime.support.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.runtime.support.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.runtime.support.ms.System.Disposable;
import com.belvovio.parser.internal.core.runtime.support.ms.System.Xml.XmlReader;
import java.util.Iterator;

public class CommentList extends XmlParserBase {
    /**
     * Both constructors create this list, so it is never null, and an empty list writes an empty
     * wrapper element.
     */
    private GenericList<Comment> comments;
    private static final AttributeNames commentKeys = new AttributeNames("cm");

    public CommentList(final XmlReader reader) {
        initComments();
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // Only cm children are taken; any other name reports false and adds nothing.
                switch (commentKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        Comment comment = new Comment(reader);
                        comments.addItem(comment);
                        return true;
                }
                return false;
            }
        });
    }

    public CommentList() {
        initComments();
    }

    private void initComments() {
        comments = new GenericList<Comment>();
    }

    /**
     * The prefix argument is not used: the wrapper always takes p188 and the fixed namespace, and
     * only the localName argument chooses its name.
     */
    public void writeContent(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement("p188", localName, "http://schemas.microsoft.com/office/powerpoint/2018/8/main");
        // Each namespace is declared only when lookupPrefix finds no prefix already bound for it,
        // so the output does not redeclare namespaces already in scope. All these declarations
        // come before the first child is written, as attributes must.
        if (writer.lookupPrefix("http://schemas.microsoft.com/office/powerpoint/2013/main/command") == null) {
            writer.writeNamespaceAttribute("xmlns", "pc", null, "http://schemas.microsoft.com/office/powerpoint/2013/main/command");
        }
        if (writer.lookupPrefix("http://schemas.microsoft.com/office/drawing/2013/main/command") == null) {
            writer.writeNamespaceAttribute("xmlns", "ac", null, "http://schemas.microsoft.com/office/drawing/2013/main/command");
        }
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
            writer.writeNamespaceAttribute("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            writer.writeNamespaceAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/math") == null) {
            writer.writeNamespaceAttribute("xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
        }
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null) {
            writer.writeNamespaceAttribute("xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
        }
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null) {
            writer.writeNamespaceAttribute("xmlns", "wp", null, "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        }
        if (writer.lookupPrefix("http://schemas.microsoft.com/office/drawing/2010/main") == null) {
            writer.writeNamespaceAttribute("xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
        }
        if (writer.lookupPrefix("http://schemas.openxmlformats.org/presentationml/2006/main") == null) {
            writer.writeNamespaceAttribute("xmlns", "p", null, "http://schemas.openxmlformats.org/presentationml/2006/main");
        }
        Iterator enumerator = comments.getIterator();
        // The finally block disposes the iterator when it implements Disposable, even if writing a
        // comment throws.
        try {
            while (enumerator.hasNext()) {
                Comment item = (Comment) enumerator.next();
                item.writeTo("p188", writer, "cm");
            }
        } finally {
            if (TypeHelper.isInstanceOf(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        writer.writeEndElement();
    }

    /**
     * Returns the new Comment already placed in the list, so the caller populates it in place, and
     * it is written after every comment added before it.
     */
    public final Comment addComment() {
        Comment comment = new Comment();
        comments.addItem(comment);
        return comment;
    }

    public final Comment[] getCommentsArray() {
        return comments.toArray(new Comment[0]);
    }
}
