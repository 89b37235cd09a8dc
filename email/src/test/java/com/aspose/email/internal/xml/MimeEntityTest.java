package com.aspose.email.internal.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MimeEntityTest
{
    @Test
    void findsChildElementsByPrefixedNameThroughTheNamespaceManager()
    {
        XmlDocument doc = new XmlDocument();
        doc.loadXml("<contact xmlns='urn:a' xmlns:b='urn:b'><email address='x@y' b:primary='true'/><b:email address='z@y'/><name>N</name></contact>");
        NamespaceManager ns = new NamespaceManager();
        ns.addNamespace("a", "urn:a");
        MimeEntity root = new MimeEntity(doc.getDocumentElement());
        int count = 0;
        for (MimeEntity e : root.getElements("a:email", ns))
        {
            assertEquals("x@y", e.getAttributes().getNamedItem("address").getValue());
            count++;
        }
        assertEquals(1, count);
        assertEquals("N", root.getElement("a:name", ns).getInnerText());
        assertNull(root.getElement("a:phone", ns));
    }
}
