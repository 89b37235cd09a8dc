package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xmp.model.XmpMetadata;

/**
 * Xmp meta parser
 */
interface XmpMetaParser {
    /**
     * Determines whether in xmp doc contains meta.
     */
    boolean hasMeta(OlmXmlReader xmlDocument);

    /**
     * Parses xmp meta information from xmp xmlDocument
     *
     * @param xmlDocument Source xmp xml document
     * @return Found xmp meta information.
     */
    XmpMetadata parseMeta(OlmXmlReader xmlDocument);
}
