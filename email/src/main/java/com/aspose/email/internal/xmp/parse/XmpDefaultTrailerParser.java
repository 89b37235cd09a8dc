package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.internal.xml.XmlProcessingInstruction;
import com.aspose.email.internal.xmp.model.XmpPacketTrailer;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Reads the closing {@code <?xpacket end='w'?>} instruction: 'w' marks the packet writable, any
 * other end value read-only. No closing instruction gives null.
 */
class XmpDefaultTrailerParser extends XmpParserCore implements XmpTrailerParser {
    @Override
    public final XmpPacketTrailer parseTrailer(OlmXmlReader xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }
        XmlNodeList nodes = xmlDocument.getChildNodes();
        // the trailer is the last xpacket instruction of the document
        for (int i = nodes.getLength() - 1; i >= 0; i--) {
            if (!(nodes.item(i) instanceof XmlProcessingInstruction)) {
                continue;
            }
            XmlProcessingInstruction pi = (XmlProcessingInstruction) nodes.item(i);
            if (!"xpacket".equals(pi.getTarget())) {
                continue;
            }
            String[] end = {null};
            if (attributeReader.tryGetAttribute(pi, "end", end)) {
                return new XmpPacketTrailer("w".equals(end[0]));
            }
            return null;
        }
        return null;
    }
}
