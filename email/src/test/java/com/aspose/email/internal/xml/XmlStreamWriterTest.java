/*
 * Checks XmlStreamWriter on a MemoryStream for escaping, the closing of open elements, namespace
 * prefixes and indentation, and checks XmlTextWriter writing markup into a TextBuilder.
 */
package com.aspose.email.internal.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class XmlStreamWriterTest {
    @Test
    void flushWritesEscapedMarkupAfterThePreambleAndCloseEndsOpenElements() {
        MemoryStream ms = new MemoryStream();
        XmlStreamWriter writer = XmlStreamWriter.create(ms);
        writer.writeStartElement("q");
        writer.writeAttributeString("a", "x\"y");
        writer.writeStartElement("e");
        // An element ended with no content is written self-closing as <e />, with a space before
        // the slash.
        writer.writeEndElement();
        writer.writeString("1 < 2 & 3");
        // close ends the still open q element; a quote in an attribute value becomes &quot;, and <
        // and & in text become entities.
        writer.close();
        String text = new String(ms.toArray(), StandardCharsets.UTF_8).replace("\uFEFF", "");
        assertEquals("<q a=\"x&quot;y\"><e />1 &lt; 2 &amp; 3</q>", text);
    }

    @Test
    void namespacedElementsTakeTheBoundPrefixAndFormattingIndents() {
        MemoryStream ms = new MemoryStream();
        XmlStreamWriter writer = XmlStreamWriter.create(ms);
        // With formatting 1, each child starts on its own CRLF-separated line, indented two
        // spaces.
        writer.setFormatting(1);
        // The prefix a is declared for urn:x on this element itself, and the child in urn:x reuses
        // it.
        writer.writeStartElement("a", "r", "urn:x");
        writer.writeElementString("c", "urn:x", "v");
        writer.writeEndElement();
        writer.flush();
        String text = new String(ms.toArray(), StandardCharsets.UTF_8);
        assertEquals("<a:r xmlns:a=\"urn:x\">\r\n  <a:c>v</a:c>\r\n</a:r>", text);
    }

    @Test
    void aTextWriterGetsTheMarkupAsText() {
        com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
        XmlTextWriter writer = new XmlTextWriter(new com.aspose.email.internal.io.TextWriter(builder));
        writer.writeStartElement("p");
        // Through a TextWriter the accented and CJK characters stay as plain characters, and only
        // & is escaped.
        writer.writeString("\u00e9 & \u4e2d");
        writer.close();
        assertEquals("<p>\u00e9 &amp; \u4e2d</p>", builder.toString());
    }
}
