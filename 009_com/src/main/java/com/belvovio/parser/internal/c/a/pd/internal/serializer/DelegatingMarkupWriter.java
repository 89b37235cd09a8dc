/*
 * Passes every serializer callback and write call it overrides, unchanged, to a wrapped
 * MarkupSerializer. A subclass can therefore intercept only the steps it needs and keep
 * pass-through for the rest. The wrapped writer produces all of the output, and this class keeps
 * no state beyond its reference to that writer. The results of the attribute check and the
 * escaping call are the inner writer's own.
 */
package com.belvovio.parser.internal.c.a.pd.internal.serializer;

import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.CDataSection;
import com.belvovio.parser.internal.html.dom.Comment;
import com.belvovio.parser.internal.html.dom.DocumentType;
import com.belvovio.parser.internal.html.dom.Entity;
import com.belvovio.parser.internal.html.dom.EntityReference;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Notation;
import com.belvovio.parser.internal.html.dom.ProcessingInstruction;
import com.belvovio.parser.internal.html.dom.TextNode;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.SerializationContext;

public abstract class DelegatingMarkupWriter extends MarkupSerializer {
    /**
     * Every overridden call goes to this writer; it is set only in the constructor.
     */
    private MarkupSerializer inner;

    /**
     * No output target is passed to the superclass here, so text reaches the output only through
     * the inner writer.
     */
    protected DelegatingMarkupWriter(MarkupSerializer inner) {
        this.inner = inner;
    }

    @Override
    public void visitText(TextNode text, SerializationContext context) {
        inner.visitText(text, context);
    }

    @Override
    public void visitEntity(Entity entity, SerializationContext context) {
        inner.visitEntity(entity, context);
    }

    @Override
    public void visitProcessingInstruction(ProcessingInstruction reference, SerializationContext context) {
        inner.visitProcessingInstruction(reference, context);
    }

    @Override
    public void visitDeclaration(Notation notation, SerializationContext context) {
        inner.visitDeclaration(notation, context);
    }

    @Override
    public void visitEntityDeclaration(ProcessingInstruction instruction, SerializationContext context) {
        inner.visitEntityDeclaration(instruction, context);
    }

    @Override
    public void visitComment(Comment comment, SerializationContext context) {
        inner.visitComment(comment, context);
    }

    @Override
    public void visitDocumentType(DocumentType docType, SerializationContext context) {
        inner.visitDocumentType(docType, context);
    }

    @Override
    public void visitCData(CDataSection cdata, SerializationContext context) {
        inner.visitCData(cdata, context);
    }

    @Override
    public void visitElement(HtmlElement element, SerializationContext context) {
        inner.visitElement(element, context);
    }

    @Override
    public void finishElement(HtmlElement element, SerializationContext context) {
        inner.finishElement(element, context);
    }

    @Override
    public void writeStartTag(HtmlElement element, SerializationContext context) {
        inner.writeStartTag(element, context);
    }

    @Override
    public boolean shouldWriteAttribute(Attr attr, SerializationContext context) {
        // The inner writer's answer decides whether the attribute is written, so a subclass that
        // overrides this method can drop attributes.
        return inner.shouldWriteAttribute(attr, context);
    }

    @Override
    public void writeAttribute(Attr attribute, SerializationContext context) {
        inner.writeAttribute(attribute, context);
    }

    @Override
    public String escapeAttributeValue(String value, SerializationContext context) {
        return inner.escapeAttributeValue(value, context);
    }

    @Override
    public void writeEndTag(HtmlElement element, SerializationContext context) {
        inner.writeEndTag(element, context);
    }

    @Override
    public void write(String text) {
        inner.write(text);
    }

    @Override
    public void writeChar(char c) {
        // The char is converted to a String and sent through inner.write rather than
        // inner.writeChar. Single characters therefore take the inner writer's write(String) path,
        // and any writeChar override in the inner writer is bypassed.
        inner.write(CharNames.toString(c));
    }

}
