/*
 * Parses an extension element holding a uri attribute and one arbitrary child element, and writes
 * both back. The constructor does not use the base class's child helper and walks the reader
 * itself. This way every child element, whatever its name, is handed to ExtensionContent.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class Extension extends XmlParserBase {
    // @uri
    private String uri;
    // any child element
    private ExtensionContent content;
    private static final NameLookup names = new NameLookup("uri");

    public Extension(final XmlReader reader) {
        this.skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (names.indexOf(attrName)) {
                    case 0:
                        uri = attrValue;
                        return true;

                    default:
                        return false;
                }
            }
        });
        // A self-closing element has no children and no end tag to stop at, so the loop below must
        // not run for it.
        if (reader.isEmptyElement()) {
            return;
        }

        String rootName = reader.getLocalName();
        // set when a parsed child has already moved the reader forward
        boolean elementHandled = false;
        // After ExtensionContent has consumed a child, the reader already sits on the next node,
        // so read() is skipped unless at end of file. The loop ends at node type 15, the
        // end-element type, whose name matches the root.
        while ((elementHandled && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.equals(reader.getLocalName(), rootName))) {
            elementHandled = false;
            if (reader.getNodeType() == 1) {
                // The switch has only a default, so each child element replaces content and only
                // the last one survives.
                switch (names.indexOf(reader.getLocalName())) {
                    default:
                        content = new ExtensionContent(reader);
                        elementHandled = true;
                        continue;
                }
            }
        }
    }

    public Extension() {
        this.content = new ExtensionContent();
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        if (this.uri != null) writer.writeRelationshipAttribute("uri", this.uri);
        // Content is written with an empty prefix and name, leaving its actual output to
        // ExtensionContent.
        if (this.content != null) this.content.writeTo("", writer, "");
        writer.writeEndElement();
    }
}
