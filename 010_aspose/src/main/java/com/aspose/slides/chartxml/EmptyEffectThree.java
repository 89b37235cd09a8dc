/*
 * Parses an element and serialises it as an empty element under the caller's prefix and name. The
 * read loop stops at the end tag whose name matches the one taken at entry. Any child start tag
 * only sets the unknown flag, so no state survives reading and writing needs none.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

// Element without attributes; all child elements are skipped.
public class EmptyEffectThree extends XmlElementBase {
    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean unknown = false; 
        while ((unknown && !reader.isDone()) || reader.isReady()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15 && StringHelper.equalsName(reader.getName(), elementName)) {
                break;
            }
            // Cleared on every pass, so only the pass that just met an unrecognised child switches
            // the loop test to the isDone check.
            unknown = false; 
            // start of a child element
            if (reader.getNodeType() == 1) {
                switch (1) {
                    default: // unknown 
                        unknown = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
    }

    public EmptyEffectThree(XmlReader reader) {
        super(reader);
        initDefaults();
    }

    public EmptyEffectThree() {
        initDefaults();
    }

    private void initDefaults() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
        writer.writeEndElement();
    }

    
}
