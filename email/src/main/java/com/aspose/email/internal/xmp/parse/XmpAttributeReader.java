package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.xml.XmlProcessingInstruction;

/**
 * Xmp attribute reader
 */
interface XmpAttributeReader {
    /**
     * Gets attribute value from processing instruction
     *
     * @param pi            Current processing instruction node
     * @param attributeName Atribute name
     * @param value         Value containing for output processing instruction value
     * @return Returns true, if processing instruction was successfully parsed
     */
    boolean tryGetAttribute(XmlProcessingInstruction pi, String attributeName, String[] value);
}
