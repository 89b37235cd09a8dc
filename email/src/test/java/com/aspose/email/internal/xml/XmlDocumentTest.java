/*
 * Loads a small XML string into XmlDocument and checks XPath selection, attribute lookup and child
 * enumeration.
 */
package com.aspose.email.internal.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class XmlDocumentTest
{
    @Test
    void queriesHandOutElementsWithTheirAttributes()
    {
        XmlDocument doc = new XmlDocument();
        doc.loadXml("<rules><rule name=\"a\" body=\"x\"/><rule name=\"b\"/><other/></rules>");
        // The path selects only the rule children, so other is left out and two nodes come back.
        XmlNodeList rules = doc.selectNodes("/rules/rule");
        assertEquals(2, rules.getCount());
        XmlElement second = (XmlElement) rules.item(1);
        assertEquals("b", second.getAttribute("name"));
        // A missing attribute reads as an empty string through getAttribute but as null through
        // getNamedItem.
        assertEquals("", second.getAttribute("body"));
        assertEquals("x", ((XmlElement) rules.item(0)).getAttributes().getNamedItem("body").getValue());
        assertNull(second.getAttributes().getNamedItem("body"));
        assertTrue(doc.getDocumentElement().getFirstChild() instanceof XmlElement);
        assertEquals(3, doc.getDocumentElement().getChildNodes().size());
    }
}
