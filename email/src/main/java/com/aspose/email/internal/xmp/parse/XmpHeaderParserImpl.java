package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlProcessingInstruction;
import com.aspose.email.internal.xmp.XmpStructureException;
import com.aspose.email.internal.xmp.model.XmpHeader;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Xmp header parser implementation
 */
class XmpHeaderParserImpl extends XmpParserCore implements XmpHeaderParser {
    /**
     * Parses xmp header from xmp xmlDocument
     *
     * @param xmlDocument Source xmp xml document
     * @param validate    Validation flag for the xmp package header information.
     * @return Found xmp header.
     */
    @Override
    public final XmpHeader parseHeader(OlmXmlReader xmlDocument, boolean validate) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        // node type 7 is a processing instruction
        if (xmlDocument.getFirstNode().getNodeType() != 7) {
            throw new XmpStructureException(
                    StringUtil.format("Invalid xmp header. Xmp package should start from PI header. XMP: {0}",
                            new Object[]{xmlDocument.getXmlText()}));
        }

        // The node-type check above guarantees that this cast matches.
        XmlProcessingInstruction processingInstruction = (XmlProcessingInstruction) xmlDocument.getFirstNode();

        if (!StringUtil.startsWithAt(processingInstruction.getTarget(), "xpacket", StringComparison.OrdinalIgnoreCase)) {
            throw new XmpStructureException(
                    StringUtil.format("Invalid xmp header. Xmp package should start from xpacket PI. XMP: {0}",
                            new Object[]{xmlDocument.getXmlText()}));
        }

        boolean loadSuccessfully = false;
        String[] valueHolder = {null};

        // The boolean results are ignored; only the holder content is used.
        attributeReader.tryGetAttribute(processingInstruction, "begin", valueHolder);
        String begin = valueHolder[0];

        attributeReader.tryGetAttribute(processingInstruction, "id", valueHolder);
        String id = valueHolder[0];

        // begin optionally contains the byte order mark
        if (!StringUtil.isNullOrEmpty(begin) && "\uFEFF".equals(begin)) {
            // Only a begin value equal to U+FEFF marks the header as loaded.
            loadSuccessfully = true;
        }

        // if byte order mark does not exist
        if (!loadSuccessfully && !validate) {
            // This throws only when validate is false and no byte order mark was found. With
            // validate true, a missing mark is accepted.
            throw new XmpStructureException(
                    StringUtil.format("Invalid xmp header. Byte order marker not found. XMP: {0}",
                            new Object[]{xmlDocument.getXmlText()}));
        }

        // id is whatever the holder contains after reading "id", which may be null.
        return new XmpHeader(id);
    }
}
