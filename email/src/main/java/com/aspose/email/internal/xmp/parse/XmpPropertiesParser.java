package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xmp.model.PackageList;

/**
 * Xpm property parser
 */
interface XmpPropertiesParser {
    /**
     * Parses xmp properties information
     *
     * @param xmlDocument Source xmp xml document
     * @return Found xmp packages
     */
    PackageList parseProperties(OlmXmlReader xmlDocument);
}
