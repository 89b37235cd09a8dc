/*
 * Reads and writes an element that holds a provider attribute and an ordered list of binary and
 * clear child elements. Each child is kept as a NamedChoice, so the order they appear in the
 * document survives. The reading constructor takes the provider attribute, then walks child nodes
 * until the matching end element, building a BinaryElement or ClearElement for each recognized
 * child and skipping the rest. writeTo replays the list in the same order with the "cx" prefix.
 * Both constructors call initialize first, so children is never null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.core.interop.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.interop.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.interop.shared.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Disposable;
import com.belvovio.parser.internal.core.interop.shared.ms.System.StringHelper;

public class BlipFill2 extends XmlParserBase {
    private String provider;
    /**
     * Children in document order, each tagged with the element name it came from, "binary" or
     * "clear"; writeTo chooses the cast from that name.
     */
    private GenericList<NamedChoice> children;
    /**
     * One name table serves both lookups: index 0 matches the attribute, and indexes 1 and 2 match
     * child elements. A child element named provider therefore resolves to 0, hits the default
     * branch and is skipped.
     */
    private static final AttributeNames attributeNames = new AttributeNames("provider", "binary", "clear");

    public BlipFill2(XmlReader xmlReader) {
        initialize();
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        provider = value;
                        return true;
                    default:
                        return false;
                }
            }
        });

        // A self-closing element has no children and no end element to stop on, so entering the
        // loop would read past it.
        if (xmlReader.isEmptyElement())
            return;

        String startName = xmlReader.getLocalName();
        // read is true when the reader already sits on a node nobody has examined yet; the loop
        // test then skips read() and looks at that node. The loop ends at an end element whose
        // local name equals the start name, or when read() returns false.
        boolean read = false;
        // node types: 1 = element, 15 = end element
        while ((read && !xmlReader.isEof() || xmlReader.read())
                && !(xmlReader.getNodeType() == 15 && StringHelper.equals(xmlReader.getLocalName(), startName))) {
            read = false;
            if (xmlReader.getNodeType() == 1) {
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    case 1:
                        BinaryElement binaryElement = new BinaryElement(xmlReader);
                        children.addItem(new NamedChoice("binary", binaryElement));
                        // Marking read true makes the next loop test examine the current node
                        // without calling read(). The clear branch below leaves read false, so the
                        // loop advances past wherever the ClearElement constructor left the
                        // reader.
                        read = true;
                        continue;
                    case 2:
                        ClearElement clearElement = new ClearElement(xmlReader);
                        children.addItem(new NamedChoice("clear", clearElement));
                        break;
                    default:
                    // skip() moves past the whole unknown element, so setting read avoids a second
                    // advance that would pass over the following node.
                    xmlReader.skip();
                    read = true;
                    continue;
                }
            }
        }
    }

    public BlipFill2() {
        initialize();
    }

    private void initialize() {
        children = new GenericList<NamedChoice>();
    }

    public void writeTo(String prefix, UriMappingWriter xmlWriter, String localName) {
        xmlWriter.writeStartElement(prefix, localName, null);
        xmlWriter.writeRelationshipAttribute("provider", provider);

        Iterator<NamedChoice> i = children.getIterator();
        try {
            while (i.hasNext()) {
                NamedChoice namedChoice = i.next();
                // Entries are dispatched on their stored name; a name other than "binary" or
                // "clear" matches no case and writes nothing.
                switch (attributeNames.indexOf(namedChoice.getName())) {
                    case 1:
                        ((BinaryElement) namedChoice.getValue()).writeTo("cx", xmlWriter, namedChoice.getName());
                        continue;
                    case 2:
                        ((ClearElement) namedChoice.getValue()).writeTo("cx", xmlWriter, namedChoice.getName());
                        continue;
                }
            }
        } finally {
            // Disposes the iterator only if the list handed out a disposable one, and does so even
            // when a child write throws.
            if (TypeHelper.isInstanceOf(i, Disposable.class))
                ((Disposable) i).dispose();
        }
        xmlWriter.writeEndElement();
    }
}
