package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xmp.model.XmpPacketTrailer;

/**
 * Xmp trailer parser
 */
interface XmpTrailerParser {
    /**
     * Parses xmp trailer
     *
     * @param xmlDocument Source xmp xml document
     * @return Found xmp trailer
     */
    XmpPacketTrailer parseTrailer(OlmXmlReader xmlDocument);
}
