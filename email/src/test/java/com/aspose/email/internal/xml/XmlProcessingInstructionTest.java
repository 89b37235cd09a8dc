package com.aspose.email.internal.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.internal.io.StringTextReader;
import org.junit.jupiter.api.Test;

class XmlProcessingInstructionTest {

    @Test
    void instructionDataReadsAsAttributesOfANode() {
        XmlDocument doc = new XmlDocument();
        doc.loadXml("<?xpacket begin='' id='W5M'?><x:xmpmeta xmlns:x='adobe:ns:meta/'/>");
        assertEquals(7, doc.getFirstChild().getNodeType());
        XmlProcessingInstruction pi = (XmlProcessingInstruction) doc.getFirstChild();
        assertEquals("xpacket", pi.getTarget());

        XmlNode dummy = pi.getOwnerDocument().readNode(
                XmlParserReader.create(new StringTextReader("<pi " + pi.getData() + "/>")));
        assertEquals("W5M", dummy.getAttribute("id"));
    }
}
