/*
 * Consumes an element while keeping nothing nested in it, and writes it as a start tag followed at
 * once by its end tag. No field is set during reading, so a parsed instance and one built with the
 * no-argument constructor serialise identically.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

// Element without attributes; all child elements are skipped.
public class EmptyEffectTwo extends XmlElementBase {
    @Override
    protected void readElement(XmlReader reader) {
        String elementName = reader.getName();
        parseAttributes(reader);
        // A self-closing tag has no children or end tag, so reading ends here after the empty
        // attribute step.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean unknown = false; 
        while ((unknown && !reader.isDone()) || reader.isReady()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15 && StringHelper.equalsName(reader.getName(), elementName)) {
                break;
            }
            unknown = false; 
            // start of a child element
            if (reader.getNodeType() == 1) {
                // Only a default branch exists, so any child start tag is treated as unknown.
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

    public EmptyEffectTwo(XmlReader reader) {
        super(reader);
        initDefaults();
    }

    public EmptyEffectTwo() {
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
