/*
 * Writes a small namespaced document with XmlContentWriter into a MemoryStream and compares the
 * UTF-8 text.
 */
package com.aspose.email.internal.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class XmlContentWriterTest {

    @Test
    void elementsTakeThePrefixBoundToTheirNamespace() {
        MemoryStream result = new MemoryStream();
        XmlContentWriter w = new XmlContentWriter(result, CodePage.getUTF8());
        w.writeStartElement("g", "propertyupdate", "DAV:");
        // These xmlns attributes bind g and c, and the later elements that are given only a
        // namespace URI take the prefix bound to it.
        w.writeAttributeString("xmlns", "g", null, "DAV:");
        w.writeAttributeString("xmlns", "c", null, "urn:c:");
        w.writeStartElement("set", "DAV:");
        w.writeElementString("sn", "urn:c:", "a<b");
        // A null value writes an empty element, <c:cn />, with no text.
        w.writeElementString("cn", "urn:c:", null);
        w.writeEndElement();
        w.writeEndElement();
        w.dispose();
        byte[] bytes = result.toArray();
        // The first three bytes, the length of the UTF-8 preamble, are skipped before the markup
        // is decoded.
        assertEquals("<g:propertyupdate xmlns:g=\"DAV:\" xmlns:c=\"urn:c:\"><g:set><c:sn>a&lt;b</c:sn><c:cn /></g:set></g:propertyupdate>",
                new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8));
    }
}
