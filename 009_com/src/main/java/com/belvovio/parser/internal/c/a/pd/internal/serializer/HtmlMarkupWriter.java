/*
 * Writes HTML markup through a fixed order of small calls. writeStartTag opens "<name",
 * shouldWriteAttribute writes each " name=", writeEndTag closes the start tag with ">", and
 * finishElement writes "</name>" unless the element's kind reports suppressed. Text inside script
 * or style goes out unescaped; other text goes to MarkupSerializer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.serializer;

import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.TextNode;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.SerializationContext;

public class HtmlMarkupWriter extends MarkupSerializer {

    public HtmlMarkupWriter(TextWriter target) {
        super(target);
    }

    @Override
    public void finishElement(HtmlElement element, SerializationContext context) {
        // An element whose kind reports suppressed gets no end tag at all.
        if (!element.kind.getSuppressed()) {
            writeChar('<');
            writeChar('/');
            write(element.getLocalName());
            writeChar('>');
        }
    }

    @Override
    public void writeStartTag(HtmlElement element, SerializationContext context) {
        writeChar('<');
        write(element.getLocalName());
    }

    @Override
    public boolean shouldWriteAttribute(Attr attr, SerializationContext context) {
        // This always returns true, so no attribute is filtered here. Only the name and '=' are
        // written; the value is not written by this method.
        writeChar(' ');
        write(attr.getName());
        writeChar('=');
        return true;
    }

    @Override
    public String escapeAttributeValue(String value, SerializationContext context) {
        if (value == null) {
            return StringExtensions.Empty;
        }

        // Only double quotes are replaced: a"b becomes a&quot;b, and null yields the empty string.
        return StringExtensions.replace(value, "\"", "&quot;");
    }

    @Override
    public void visitText(TextNode text, SerializationContext context) {
        // Script and style content is raw text in HTML and is written unescaped.
        HtmlElement parent = text.getParentElement();
        // The match is on the exact lower-case local names. A text node with no parent element
        // goes to the base class.
        if (parent != null && ("script".equals(parent.getLocalName()) || "style".equals(parent.getLocalName()))) {
            write(text.getTextContent());
        } else {
            super.visitText(text, context);
        }
    }

    @Override
    public void writeEndTag(HtmlElement element, SerializationContext context) {
        // Despite its name, this only ends the start tag; the closing tag comes from
        // finishElement.
        writeChar('>');
    }
}
