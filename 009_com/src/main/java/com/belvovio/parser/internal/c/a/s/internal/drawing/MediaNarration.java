/*
 * Holds an element with an isNarration flag and one cMediaNode child. Reading sets the flag to
 * false, overrides it from the attribute when present and builds the media node from the nested
 * element. The no-argument constructor creates an empty MediaNode instead. writeXml writes the
 * flag only when true and always writes the media node under the "p" prefix.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.office.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class MediaNarration extends XmlParserBase {
    private boolean narration;
    private MediaNode mediaNode;

    /**
     * Position 0 is the attribute and position 1 the child element name.
     */
    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames(
        "isNarration",
        "cMediaNode"
    );

    public MediaNarration(XmlReader reader) {
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String $name, String $value) {
                switch (ATTRIBUTE_NAMES.indexOf($name)) {
                    case 0:
                        narration = XmlConvert.parseBoolean($value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader $reader) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    case 1:
                        mediaNode = new MediaNode(reader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public MediaNarration() {
        initDefaults();
        mediaNode = new MediaNode();
    }

    private void initDefaults() {
        narration = false;
    }

    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // false is the default and is left out, so the element reads back as false.
        if (narration) {
            writer.writeRelationshipAttribute("isNarration", narration ? "1" : "0");
        }
        
        // mediaNode must be non-null here; a parsed element without a cMediaNode child leaves it
        // null.
        mediaNode.writeXml("p", writer, "cMediaNode");
        writer.writeEndElement();
    }

    public final boolean isNarration() {
        return narration;
    }

    public final void setNarration(boolean value) {
        narration = value;
    }

    public final MediaNode getMediaNode() {
        return mediaNode;
    }
}
