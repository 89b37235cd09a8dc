/*
 * Reads and writes a wrapper element that holds at most one ctrlPr child as a ControlProperties
 * object. The reading constructor builds it from a ctrlPr child. For new content,
 * addControlProperties creates it and refuses a second one. writeTo emits the wrapper and, when
 * the child is present, writes it under the "m" prefix.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.interop.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.interop.shared.exceptions.InvalidOperationException;

public class ControlPropertiesList extends XmlParserBase {
    private ControlProperties controlProperties;
    private static final AttributeNames attributeNames = new AttributeNames("ctrlPr");

    public ControlPropertiesList(XmlReader xmlReader) {
        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader reader) {
                // Only ctrlPr is accepted. A second ctrlPr in the input replaces the first,
                // whereas addControlProperties throws in that case.
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        controlProperties = new ControlProperties(xmlReader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public ControlPropertiesList() {

    }


    public void writeTo(String prefix, UriMappingWriter xmlWriter, String localName) {
        xmlWriter.writeStartElement(prefix, localName, null);

        // Without a ctrlPr the wrapper is still written, as an empty element.
        if (controlProperties != null)
            controlProperties.writeTo("m", xmlWriter, "ctrlPr");

        xmlWriter.writeEndElement();
    }

    public final ControlProperties addControlProperties() {
        // Enforces the single-child rule for built content; use getControlProperties to reach an
        // existing one instead.
        if (controlProperties != null)
            throw new InvalidOperationException("Only one <ctrlPr> element can be added.");

        controlProperties = new ControlProperties();
        return controlProperties;
    }

    /// <summary>Gets ControlProperties</summary>
    public final ControlProperties getControlProperties() {
        return controlProperties;
    }
}
