package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xmp.model.XmpHeader;

/**
 * Xmp header parser
 */
interface XmpHeaderParser {
    /**
     * Parses xmp header from xmp xmlDocument
     *
     * @param xmlDocument Source xmp xml document
     * @param validate    Validation flag for the xmp package header information.
     * @return Found xmp header.
     */
    XmpHeader parseHeader(OlmXmlReader xmlDocument, boolean validate);
}
