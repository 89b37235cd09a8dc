/*
 * Holds one entry with a number, an address and a label, read from XML. parse takes two attributes
 * from the current start element and then walks the child elements. Each child is mapped by its
 * local name through fieldno to one of the three fields, and unknown children are skipped. The
 * public constructor sets secondaryAttribute to "0", while parse takes it from the XML.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;

final class NamedEntry {
    private String primaryAttribute;
    private String secondaryAttribute;
    private int number;
    private String address;
    private String label;

    private NamedEntry() {
    }

    NamedEntry(final int number, final String address, final String label) {
        this.secondaryAttribute = "0";
        this.number = number;
        this.address = address;
        this.label = label;
    }

    public final String getAddress() { return this.address; }

    static NamedEntry parse(final XmlReader xmlreader) {
        ArgumentGuard.notNull(xmlreader, StringDecoder.decode(new byte[] {}));
        final NamedEntry namedentry = new NamedEntry();
        final String s = "";
        // Both attributes are read before the first read() moves the reader, so the reader must be
        // positioned on the entry's start element.
        namedentry.primaryAttribute = xmlreader.getAttribute(ProtocolConstants.ENTRY_ATTRIBUTE);
        namedentry.secondaryAttribute = xmlreader.getAttribute(s);

        do {
            xmlreader.read();
            // Only nodes of type 1 are matched by name; any other node is passed over by the next
            // read().
            if (xmlreader.getNodeType() == 1) {
                // indexOf gives the name's position in fieldno: 0 for number, 1 for address, 2 for
                // label. Any other result, such as for a name not in the mapping, falls to the
                // default and skips the element.
                switch (fieldno.indexOf(xmlreader.getLocalName())) {
                case 0:
                    // The element text is converted to an Integer and unboxed, so an element that
                    // cannot be read as an integer fails the whole parse.
                    namedentry.number = xmlreader.readElementContentAs(Integer.class).intValue();
                    break;

                case 1:
                    namedentry.address = xmlreader.readElementContentAsString();
                    break;

                case 2:
                    namedentry.label = xmlreader.readElementContentAsString();
                    break;

                default:
                    xmlreader.skip();
                    break;
                }
            }
        } while (!xmlreader.isEndElement(0, ProtocolConstants.ENTRY_ELEMENT));

        return namedentry;
    }

    /**
     * The order of the three names here fixes the case numbers used in parse.
     */
    private static final CategoryMapping fieldno = new CategoryMapping(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
