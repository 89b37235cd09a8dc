/*
 * Represents an element whose content is discarded: reading ignores its attributes and skips every
 * child up to its own end tag. Writing emits just an empty start and end tag under the given
 * prefix and name.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;

public class EmptyElement2 extends XmlElementBase{
    @Override
    protected void readElement(XmlReader parser) {
        String startTag = parser.getLocalName();
        skipAttributes(parser);

        if (parser.isEmptyElement())
            return;

        boolean skipElement = false;
        while ((skipElement && !parser.isEofAfterSkip()) || parser.read()) {
            // node type 15 is the end tag, 1 a start tag
            if (parser.getNodeType() == 15 && StringHelper.areEqual(parser.getLocalName(), startTag))
                break;

            skipElement = false;

            if (parser.getNodeType() == 1) {
                // Every start tag sets skipElement, so the next test goes through isEofAfterSkip
                // rather than read, and nothing inside the element is kept.
                skipElement = true;
            }
        }
    }

    private void skipAttributes(XmlReader parser) {
    }

    public EmptyElement2(XmlReader parser) {
        super(parser);
        init();
    }

    public EmptyElement2() {
        init();
    }

    private void init() {}

    @Override
    public void writeElement(String namespacePrefix, XmlWriter xmlWriter, String elementName) {
        xmlWriter.writeStartElement(namespacePrefix, elementName, null);
        xmlWriter.writeEndElement();
    }
}
