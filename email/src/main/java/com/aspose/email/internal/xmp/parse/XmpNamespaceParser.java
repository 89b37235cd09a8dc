package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xmp.model.XmpNamespaces;

/**
 * Xmp namespace parser
 */
interface XmpNamespaceParser {
    /**
     * Parses namespace information from xml package
     *
     * @param xmlDocument Source xml package
     * @return Found namespace
     */
    XmpNamespaces parseNamespaces(OlmXmlReader xmlDocument);
}
