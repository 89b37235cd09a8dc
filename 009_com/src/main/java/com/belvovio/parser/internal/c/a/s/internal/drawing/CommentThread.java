/*
 * Holds an ordered list of reply children. The reading constructor appends one CommentReply for
 * each reply element in document order, and addReply appends in code. write emits every reply, in
 * list order under the "p188" prefix, between the start and end tags of this element. getReplies
 * hands the list out as an array.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.shaded.office.engine.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.AttributeNames;
import com.belvovio.parser.internal.shaded.office.engine.internal.support.TypeCheck;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.IDisposable;
import com.belvovio.parser.internal.shaded.office.engine.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Element holding a list of reply children.
 */
public class CommentThread extends XmlParserBase {

    /**
     * The list is created before skipElements so that the child handler has somewhere to append.
     */
    public CommentThread(XmlReader reader) {
        initCollections();
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Only "reply" maps to index 0; every other child returns false and is not kept.
                switch (REPLY_KEYS.indexOf(reader.getLocalName())) {
                    case 0:
                        CommentReply reply = new CommentReply(reader);
                        replies.addItem(reply);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public CommentThread() {
        initCollections();
    }

    private void initCollections() {
        replies = new GenericList();
    }

    @Override
    public void write(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);

        // Replies are written in insertion order. The finally block disposes the iterator when it
        // implements IDisposable, even if one reply's write throws.
        Iterator iterator = replies.getIterator();
        try {
            while (iterator.hasNext()) {
                ((CommentReply) iterator.next()).write("p188", writer, "reply");
            }
        } finally {
            if (TypeCheck.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }

    /**
     * Appends a new empty reply at the end, with no limit on count, and returns it for the caller
     * to fill.
     */
    public final CommentReply addReply() {
        CommentReply reply = new CommentReply();
        replies.addItem(reply);
        return reply;
    }

    public final CommentReply[] getReplies() {
        return replies.toArray(new CommentReply[0]);
    }

    private GenericList<CommentReply> replies;

    private static final AttributeNames REPLY_KEYS = new AttributeNames(
            "reply"
    );
}
