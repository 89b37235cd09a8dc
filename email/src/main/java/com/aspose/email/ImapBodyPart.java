/*
 * Builds a part description from an XML reader using three nested loops. parseBodyPart handles
 * fieldNames positions 0 to 3, position 3 hands off to parseBodyPartDetails for positions 4 to 10,
 * and position 10 hands off to parseParameters for position 11. Each loop advances before
 * inspecting a node and stops at its own end element. The private constructor means instances come
 * only from parseBodyPart, and of the parsed values only the address is read back, through
 * createNode.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.system.collections.generic.Dictionary;

class ImapBodyPart {
    private ImapBodyPart() {
        parameters = new Dictionary<String, String>();
    }

    /**
     * Names outside positions 0 to 3, or not in the table at all, are ignored here. Because this
     * is a do-while, the continue for nodes whose type is not 1 still runs the end-element check
     * against depth.
     */
    static ImapBodyPart parseBodyPart(XmlElementReader reader, int depth) {
        ArgumentGuard.notNull(reader, ResourceStringDecoder.decode(new byte[]{}));
        ImapBodyPart bodyPart = new ImapBodyPart();
        do {
            reader.advance();
            if (reader.getNodeType() != 1)
                continue;

            switch (fieldNames.indexOf(reader.getLocalName())) {
                case 0:
                    bodyPart.setName(reader.readElementValue());
                    break;
                case 1:
                    bodyPart.setPrefix(reader.readElementValue());
                    break;
                case 2:
                    bodyPart.setSuffix(reader.readElementValue());
                    break;
                case 3:
                    bodyPart.parseBodyPartDetails(reader);
                    break;
            }
        }
        while (!reader.isEndElementOfType(depth, StringConstants2.decodedText133));

        return bodyPart;
    }

    /**
     * This loop stops at an end element tested with depth 0 and a fixed name, independent of the
     * depth passed to parseBodyPart.
     */
    private void parseBodyPartDetails(XmlElementReader reader) {
        do {
            reader.advance();
            if (reader.getNodeType() != 1)
                continue;

            switch (fieldNames.indexOf(reader.getLocalName())) {
                case 4:
                    // If reading the display name throws AsposeArgumentException, a fixed decoded
                    // default is stored instead of failing the whole parse. The comment at
                    // position 8 is handled the same way.
                    try {
                        setDisplayName(reader.readElementValue());
                    } catch (AsposeArgumentException e) {
                        setDisplayName(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    break;
                case 5:
                    setAddress(reader.readElementValue());
                    break;
                case 6:
                    setLevel(reader.readValue(Integer.class));
                    break;
                case 7:
                    setDepth(reader.readValue(Integer.class));
                    break;
                case 8:
                    try {
                        setComment(reader.readElementValue());
                    } catch (AsposeArgumentException e) {
                        setComment(ResourceStringDecoder.decode(new byte[]{}));
                    }
                    break;
                case 9:
                    setLanguage(reader.readElementValue());
                    break;
                case 10:
                    parseParameters(reader);
                    break;
            }
        }
        while (!reader.isEndElementOfType(0, StringConstants2.decodedText137));
    }

    private void parseParameters(XmlElementReader reader) {
        // The code is taken from the reader's current attribute name before advancing, and it is
        // then used as the depth argument of the end test.
        int nodeTypeCode = EwsXmlNamespaces.getCode(reader.getAttributeName());

        // At end of input the method returns at once and leaves the parameters untouched.
        if (reader.isEof())
            return;

        do {
            reader.advance();
            if (!reader.isStartElement() || reader.isEof())
                continue;

            switch (fieldNames.indexOf(reader.getLocalName())) {
                case 11:
                    // Each matching element adds one entry, keyed by one of its attributes, with
                    // the element text as the value.
                    parameters.addItem(reader.getAttribute(StringConstants2.decodedText10), reader.readElementValue());
                    break;
            }
        }
        while (!reader.isEndElementOfType(nodeTypeCode, StringConstants2.decodedText7));
    }

    private String name;

    final void setName(String value) {
        name = value;
    }

    private String prefix;

    final void setPrefix(String value) {
        prefix = value;
    }

    private String suffix;

    final void setSuffix(String value) {
        suffix = value;
    }

    private String displayName;

    final void setDisplayName(String value) {
        displayName = value;
    }

    private String address;

    final String getAddress() {
        return address;
    }

    final void setAddress(String value) {
        address = value;
    }

    private String comment;

    final void setComment(String value) {
        comment = value;
    }

    private String language;

    final void setLanguage(String value) {
        language = value;
    }

    private int level;

    final void setLevel(int value) {
        level = value;
    }

    private int depth;

    final void setDepth(int value) {
        depth = value;
    }

    /**
     * The map starts empty in the constructor and is filled only by parseParameters.
     */
    private Dictionary<String, String> parameters;

    /**
     * Only the address is carried into the ProviderInfo; its other arguments are 0 and null.
     */
    final ProviderInfo createNode() {
        return new ProviderInfo(0, getAddress(), null);
    }

    /**
     * A name's position in this table is the case number used by all three parse methods, so
     * reordering the table changes which setter each element reaches.
     */
    private static final MediaTypeTable fieldNames = new MediaTypeTable(ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
