/*
 * Represents a round line join, which carries no data: parsing reads no attributes and skips every
 * child element, and writing emits an empty element with the given prefix and name.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;

public class RoundLineJoin extends XmlElementBase {
@Override
protected void parseElement(final XmlReader reader) {
    final String startName = reader.getLocalName();
    parseAttributes(reader);
    if (reader.isEmptyElement())
        return;
    {
        // set for an unrecognised child element, which is skipped instead of read past
        boolean anyObject = false;
        // Each child element sets the flag so that the next pass skips its subtree; the loop ends
        // when reading fails or node type 15 carries the start element's local name.
        while ((anyObject && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), startName))) {
            anyObject = false;
            if (reader.getNodeType() == 1) {
                anyObject = true;
            }
        }
    }
}

private void parseAttributes(final XmlReader reader) {
}

public RoundLineJoin(final XmlReader reader) {
    super(reader);
    initDefaults();
}

public RoundLineJoin() {
    initDefaults();

}

private void initDefaults() {
}

@Override
public void writeElement(final String prefix, final XmlWriter writer, final String localName) {
    writer.writeStartElement(prefix, localName, null);
    writer.writeEndElement();
}

}
