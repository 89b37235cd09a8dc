/*
 * Turns a DOM subtree into text by walking it depth-first and reporting each accepted node to the
 * context's handler, which produces the markup. toHtml and toHtmlFiltered build fresh settings and
 * go through serializeToString, which collects the output in a StringWriter; writeTo accepts any
 * TextWriter. writeTo creates one root SerializationContext per call, and serializeNested gives
 * every nested node a child context that shares the root's filter, handler and writer. Each
 * context is disposed as soon as its node is finished. The filter's answer decides per node
 * whether it is skipped with its subtree, written, or only passed through to its children.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.filter.MarkupSerializer;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.PositionedIterator;
import com.belvovio.parser.internal.html.HtmlDocumentHolder;
import com.belvovio.parser.internal.html.dom.CDataSection;
import com.belvovio.parser.internal.html.dom.Comment;
import com.belvovio.parser.internal.html.dom.DocumentType;
import com.belvovio.parser.internal.html.dom.Entity;
import com.belvovio.parser.internal.html.dom.EntityReference;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.Notation;
import com.belvovio.parser.internal.html.dom.ProcessingInstruction;
import com.belvovio.parser.internal.html.dom.TextNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.StringWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.TextWriter;

import java.util.Iterator;

/**
 * This class allows to serialize a DOM tree back to the HTML, XML, or another format.
 * A filtration function can be set during the serialization to include or exclude some elements from the output.
 */
public class DomSerializer implements MarkupSerializer {
    /**
     * Gets a string which represents the DOM tree.
     */
    @Override
    public String toHtml(Node2 value, boolean preserveWhitespace) {
        // Passing a null filter means the context accepts every node, unless a registered hook or
        // the writer's format supplies a filter.
        return toHtmlFiltered(value, null, preserveWhitespace);
    }

    /**
     * Gets a string which represents the DOM tree.
     */
    @Override
    public String toHtmlFiltered(Node2 node, PositionedIterator filter, boolean preserveWhitespace) {
        // Settings are created anew on each call, so the base URI and writer factory keep their
        // constructor defaults. Only the filter and the whitespace flag come from the caller.
        DomSerializerSettings settings = new DomSerializerSettings();
        settings.setFilter(filter);
        settings.setPreserveWhitespace(preserveWhitespace);
        return this.serializeToString(node, settings);
    }

    public String serializeToString(Node2 node, DomSerializerSettings settings) {
        StringWriter writer = new StringWriter();
        try {
            this.writeTo(node, writer, settings);
            // The text is taken from the writer's builder inside the try, so it is captured before
            // the finally block disposes the writer.
            return writer.getStringBuilder().toString();
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /**
     * Serializes the DOM tree to the stream.
     *
     * @param node     The root node to save the DOM tree from.
     * @param output   The stream to write the serialized tree to.
     * @param settings The additional settings for the DOM serializer.
     */
    @Override
    public void writeTo(Node2 node, TextWriter output, DomSerializerSettings settings) {
        // The root context opens the document writer and resolves the filter and handler.
        // Disposing it in finally releases the output it opened, even when serialization throws.
        SerializationContext context = new SerializationContext(node, output, settings);
        try {
            this.serializeNode(node, context);
        } finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    private void serializeNested(Node2 node, SerializationContext baseContext) {
        // A child context holds only a reference to the root, so handler, filter and settings are
        // shared. Its own dispose leaves the root's output open.
        SerializationContext context = baseContext.createChild();
        try {
            this.serializeNode(node, context);
        }
        finally {
            if (context != null) {
                context.dispose();
            }
        }
    }

    private void serializeNode(Node2 node, SerializationContext context) {
        // The cases follow the standard DOM node type codes, as the casts show: 1 element, 3 text,
        // 8 comment, 10 document type, 12 notation, 4 CDATA, 5 entity reference, 6 entity, 7
        // processing instruction, 9 document and 11 document fragment. Any other type writes
        // nothing.
        switch (node.getNodeType()) {
            case 1:
                short accepted = context.acceptNode(node);
                // A result of 2 drops the element and its whole subtree. A result other than 1 or
                // 2 still serializes the children but omits the element's own start and end.
                if (2 == accepted) {
                    return;
                }
                HtmlElement element = (HtmlElement) node;
                if (1 == accepted) {
                    // visitElement here and finishElement below are guarded by the same accepted
                    // value, so the handler receives them as a pair around the children.
                    context.getHandler().visitElement(element, context);
                }
                // A holder element serializes its content document in place of its own child
                // nodes, so the embedded document appears between the holder's start and end.
                if (element.isKind(HtmlTags.TagNames.holderTag)) {
                    HtmlDocumentHolder holder = (HtmlDocumentHolder) element;
                    this.serializeNested(holder.getContentDocument(), context);
                } else {
                    Iterator enumerator = element.getChildNodes().iterator();
                    try {
                        while (enumerator.hasNext()) {
                            Node2 child = (Node2) enumerator.next();
                            this.serializeNested(child, context);
                        }
                    } finally {
                        // The iterator is disposed only when it implements Disposable. The finally
                        // block does this even if a child's serialization throws.
                        if (ValueConverter.is(enumerator, Disposable.class)) {
                            ((Disposable) enumerator).dispose();
                        }
                    }
                }
                if (1 == accepted) {
                    context.getHandler().finishElement(element, context);
                }
                break;
            case 3:
                // Leaf nodes have no children, so only an answer of exactly 1 writes them; any
                // other value omits them.
                if (1 == context.acceptNode(node)) {
                    context.getHandler().visitText((TextNode) node, context);
                }
                break;
            case 8:
                if (1 == context.acceptNode(node)) {
                    context.getHandler().visitComment((Comment) node, context);
                }
                break;
            case 10:
                if (1 == context.acceptNode(node)) {
                    context.getHandler().visitDocumentType((DocumentType) node, context);
                }
                break;
            case 12:
                if (1 == context.acceptNode(node)) {
                    context.getHandler().visitDeclaration((Notation) node, context);
                }
                break;
            case 4:
                if (1 == context.acceptNode(node)) {
                    context.getHandler().visitCData((CDataSection) node, context);
                }
                break;
            case 5:
                if (1 == context.acceptNode(node)) {
                    context.getHandler().visitEntityReference((EntityReference) node, context);
                }
                break;
            case 6:
                if (1 == context.acceptNode(node)) {
                    context.getHandler().visitEntity((Entity) node, context);
                }
                break;
            case 7:
                if (1 == context.acceptNode(node)) {
                    context.getHandler().visitProcessingInstruction((ProcessingInstruction) node, context);
                }
                break;
            case 9:
                {
                    // The document node itself is never passed to the handler. Unless it is
                    // rejected with 2, only its children are serialized.
                    if (2 == context.acceptNode(node)) {
                        return;
                    }
                    Iterator documentChildren = node.getChildNodes().iterator();
                    try {
                        while (documentChildren.hasNext()) {
                            Node2 child = (Node2) documentChildren.next();
                            this.serializeNested(child, context);
                        }
                    } finally {
                        if (ValueConverter.is(documentChildren, Disposable.class)) {
                            ((Disposable) documentChildren).dispose();
                        }
                    }
                    break;
                }
            case 11:
                // A document fragment is handled like a document: it writes nothing of its own,
                // only its children, unless it is rejected.
                if (2 == context.acceptNode(node)) {
                    return;
                }
                Iterator enumerator1 = node.getChildNodes().iterator();
                try {
                    while (enumerator1.hasNext()) {
                        Node2 child = (Node2) enumerator1.next();
                        this.serializeNested(child, context);
                    }
                } finally {
                    if (ValueConverter.is(enumerator1, Disposable.class)) {
                        ((Disposable) enumerator1).dispose();
                    }
                }
                break;
        }
    }
}
