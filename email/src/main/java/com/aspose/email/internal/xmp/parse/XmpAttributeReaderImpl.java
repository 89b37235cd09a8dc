package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.internal.xml.XmlProcessingInstruction;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.XmlException;

/**
 * Xmp attribute reader implementation class
 */
class XmpAttributeReaderImpl implements XmpAttributeReader {
    /**
     * Gets attribute value from processing instruction
     *
     * @param pi      Current processing instruction node
     * @param name    Atribute name
     * @param outName Value containing for output value
     * @return Returns true, if processing instruction was successfully parsed
     */
    @Override
    public final boolean tryGetAttribute(XmlProcessingInstruction pi, String name, String[] outName) {
        if (pi == null) {
            throw new ArgumentNullException("processingInstruction");
        }

        // The owner document is needed below to build the dummy element.
        if (pi.getOwnerDocument() == null) {
            throw new ArgumentException("OwnerDocument is null");
        }

        if (StringUtil.isNullOrEmpty(name)) {
            throw new ArgumentNullException("attributeName");
        }

        // Reset first, so a failed read reports null and never a value left over from an earlier
        // call.
        outName[0] = null;

        try {
            // the instruction data is read as the attributes of a dummy element
            XmlParserReader reader = XmlParserReader
                    .create(new com.aspose.email.internal.io.StringTextReader(
                            StringUtil.concatAll(new String[]{"<pi ", pi.getData(), "/>"})));
            // For example, data "begin='x' id='y'" becomes <pi begin='x' id='y'/>, and its
            // attributes are then read normally.
            XmlElement dummyElement = (XmlElement) pi.getOwnerDocument().readNode(reader);

            if (dummyElement == null) {
                return false;
            }

            outName[0] = dummyElement.getAttribute(name);
            // The result comes from hasAttribute, so an attribute that is present but empty still
            // gives true.
            return dummyElement.hasAttribute(name);
        } catch (XmlException ex) {
            // Malformed instruction data gives false instead of an exception, with the output left
            // null.
            return false;
        }
    }
}
