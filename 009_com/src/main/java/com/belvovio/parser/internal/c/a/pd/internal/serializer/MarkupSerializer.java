package com.belvovio.parser.internal.c.a.pd.internal.serializer;

import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.CDataSection;
import com.belvovio.parser.internal.html.dom.Comment;
import com.belvovio.parser.internal.html.dom.DocumentType;
import com.belvovio.parser.internal.html.dom.Element;
import com.belvovio.parser.internal.html.dom.Entity;
import com.belvovio.parser.internal.html.dom.EntityReference;
import com.belvovio.parser.internal.html.dom.Notation;
import com.belvovio.parser.internal.html.dom.ProcessingInstruction;
import com.belvovio.parser.internal.html.dom.TextNode;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.SerializationContext;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.text.CodePageDecoder;

import java.util.Iterator;

/**
 * Base visitor that turns DOM nodes into markup on a wrapped TextWriter. Several hooks write
 * nothing here and are left for subclasses to fill in.
 */
public abstract class MarkupSerializer extends TextWriter {
    private TextWriter wrappedWriter;

    /**
     * @param writer The writer that receives all output.
     */
    protected MarkupSerializer(TextWriter writer) {
        // The no-argument constructor leaves this null, so write, writeChar and getOutput then
        // depend on a subclass overriding them.
        wrappedWriter = writer;
    }

    protected MarkupSerializer() {
    }

    /**
     * Writes the text content of a text node.
     *
     * @param text The text node.
     * @param context The rendering context.
     */
    public void visitText(TextNode text, SerializationContext context) {
        write(escapeText(text.getTextContent()));
    }

    private static String escapeText(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Called for an entity; writes nothing by default.
     *
     * @param entity The entity.
     * @param context The rendering context.
     */
    public void visitEntity(Entity entity, SerializationContext context) {
    }

    /**
     * Called for an entity reference; writes nothing by default.
     *
     * @param entityReference The entity reference.
     * @param context The rendering context.
     */
    public void visitEntityReference(EntityReference entityReference, SerializationContext context) {
    }

    /**
     * Called for a notation declaration; writes nothing by default.
     *
     * @param declaration The notation.
     * @param context The rendering context.
     */
    public void visitDeclaration(Notation declaration, SerializationContext context) {
    }

    /**
     * Called for a processing instruction; writes nothing by default.
     *
     * @param instruction The processing instruction.
     * @param context The rendering context.
     */
    public void visitProcessingInstruction(ProcessingInstruction instruction, SerializationContext context) {
    }

    /**
     * Writes a comment. Flagged comments in XML documents are written with plain angle brackets.
     *
     * @param comment The comment node.
     * @param context The rendering context.
     */
    public void visitComment(Comment comment, SerializationContext context) {
        boolean shouldFlag = comment.isFlagged();
        // Both text/xml and application/xml count as XML. Any other content type uses normal
        // comment delimiters, even for flagged comments.
        boolean isXml = UrlUtil.matchesContentType(HtmlTags.ContentType.TEXT_XML, comment.document.getContentType()) || UrlUtil.matchesContentType(HtmlTags.ContentType.APPLICATION_XML, comment.document.getContentType());

        // A flagged XML comment is written as <data>, not <!--data-->. The closing branch below
        // tests the same condition so the delimiters always pair up.
        if (shouldFlag && isXml) {
            write("<");
        } else {
            write("<!--");
        }

        write(comment.getData());

        if (shouldFlag && isXml) {
            write(">");
        } else {
            write("-->");
        }
    }

    /**
     * Writes the document type.
     *
     * @param document The document type node.
     * @param context The rendering context.
     */
    public void visitDocumentType(DocumentType document, SerializationContext context) {
        // The root name is always written as html, whatever name the node holds.
        write("<!DOCTYPE");
        writeChar(' ');
        write("html");

        // A public id brings PUBLIC and may add the system id; a system id alone brings SYSTEM.
        // Example: public P and system S give <!DOCTYPE html PUBLIC "P" "S">.
        if (!StringUtils.isNullOrEmpty(document.getPublicId())) {
            writeChar(' ');
            write("PUBLIC");
            writeChar(' ');
            write(StringUtils.concat("\"", document.getPublicId(), "\""));

            if (!StringUtils.isNullOrEmpty(document.getSystemId())) {
                writeChar(' ');
                write(StringUtils.concat("\"", document.getSystemId(), "\""));
            }
        } else if (!StringUtils.isNullOrEmpty(document.getSystemId())) {
            writeChar(' ');
            write("SYSTEM");
            writeChar(' ');
            write(StringUtils.concat("\"", document.getSystemId(), "\""));
        }

        write(">");
    }

    /**
     * Writes a CDATA section.
     *
     * @param cdata The CDATA section.
     * @param context The rendering context.
     */
    public void visitCData(CDataSection cdata, SerializationContext context) {
        write("<![CDATA[");
        write(cdata.getData());
        write("]]>");
    }

    /**
     * Writes an element.

     * @param element The node to be written.
     * @param context The rendering context.
     */
    public void visitElement(Element element, SerializationContext context) {
        // Start tag, then attributes, then writeEndTag; child nodes are not visited here.
        writeStartTag(element, context);

        Iterator<Attr> iterator = element.getAttributes().getEnumerator();
        try {
            while (iterator.hasNext()) {
                Attr attr = iterator.next();
                if (shouldWriteAttribute(attr, context)) {
                    writeAttribute(attr, context);
                }
            }
        } finally {
            // The enumerator is disposed even when an attribute writer throws.
            if (ValueConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writeEndTag(element, context);
    }

    /**
     * Called when an element is finished; writes nothing by default.
     * @param element The node to be written.
     * @param context The rendering context.
     */
    public void finishElement(Element element, SerializationContext context) {
    }

    /**
     * Writes the start-tag of the given element.

     * @param element The element to be serialized.
     * @param context The rendering context.
     */
    public void writeStartTag(Element element, SerializationContext context) {
    }

    /**
     * Checks if an attribute should be written for the given context.

     * @param attribute The attribute to be written.
     * @param context The rendering context.
     * @return True if this attribute should be written, otherwise false.
     */
    public boolean shouldWriteAttribute(Attr attribute, SerializationContext context) {
        return true;
    }

    /**
     * Writes the given attribute with its current value.

     * @param attribute Attribute to be written.
     * @param context The context for value resolving.
     */
    public void writeAttribute(Attr attribute, SerializationContext context) {
        // This base version writes only the quoted value, with no attribute name or '='.
        write("\"");
        write(escapeAttributeValue(attribute.getValue(), context));
        write("\"");
    }

    public String escapeAttributeValue(String value, SerializationContext context) {
        // The value is returned unchanged; subclasses override this to escape it.
        return value;
    }

    /**
     * Writes the end-tag of the given element.

     * @param element The element to be serialized.
     * @param context The rendering context.
     */
    public void writeEndTag(Element element, SerializationContext context) {
    }

    /**
     * Writes the given string to the wrapped writer.

     * @param value The string to write.
     */
    @Override
    public void write(String value) {
        wrappedWriter.write(value);
    }

    /**
     * Writes the given character to the wrapped writer.

     * @param value The character to write.
     */
    @Override
    public void writeChar(char value) {
        wrappedWriter.write(CharNames.charToString(value));
    }

    /**
     * Returns the value of the wrapped writer.

     *
     * @return The encoding object used for storing the text.
     */
    @Override
    public CodePageDecoder getOutput() {
        // The output comes from the wrapped writer; this class keeps no buffer of its own.
        return wrappedWriter.getOutput();
    }
}
