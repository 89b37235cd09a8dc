/*
 * Fills a ServerInfo from a server-information XML element by pulling nodes one at a time from an
 * XmlElementReader. read loops until the closing server-info element for the given service kind
 * and dispatches each start element by the index of its local name in codeMap. One of those names
 * hands off to readDetails, which loops to the closing details element and passes a nested
 * attributes element on to readAttributes. The case numbers in all three switches must match the
 * order of the names in codeMap. Of the stored values, only the sender host name is read back, and
 * toTaggedValue wraps it.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.collections.generic.Dictionary;

class ServerInfo {

    private String identifier;

    private String version;

    private String vendor;

    private String product;

    private String sender;

    private String name;

    private String description;

    private int major;

    private int minor;

    /**
     * Collects one entry per keyed attribute child, with the key taken from the key attribute and
     * the value from the element text.
     */
    private Dictionary<String, String> attributes = new Dictionary<String, String>();

    /**
     * The constructor is private, so instances are created only through read.
     */
    private ServerInfo() {
    }

    static ServerInfo read(XmlElementReader reader, int serviceKind) {
        ArgumentValidator.checkNotNull(reader, StringDecoder.decode(new byte[] {}));
        ServerInfo info = new ServerInfo();

        // The reader advances before the first check, so the caller leaves it on the server-info
        // start element; the loop stops at the matching end element for serviceKind.
        do {
            reader.advance();
            if (reader.getNodeType() == 1) {
                // Only nodes of type 1 are dispatched; names not in codeMap fall to the default
                // branch and are ignored.
                switch (codeMap.indexOf(reader.getLocalName())) {

                case 0:
                    info.setIdentifier(reader.readElementText());
                    break;

                case 1:
                    info.setVersion(reader.readElementText());
                    break;

                case 2:
                    info.setVendor(reader.readElementText());
                    break;

                case 3:
                    info.readDetails(reader);
                    break;

                default:
                    break;
                }
            }
        } while (!reader.isEndElementOfType(serviceKind, XmlNames.serverInfoElement));

        return info;
    }

    /**
     * Unlike read, this loop always ends on an end element of kind 0, whatever service kind the
     * outer element had.
     */
    private void readDetails(XmlElementReader reader) {
        do {
            reader.advance();
            if (reader.getNodeType() == 1) {
                switch (codeMap.indexOf(reader.getLocalName())) {

                case 4:
                    // If reading the product text throws AsposeArgumentException, a fixed fallback
                    // value is stored instead, so one bad element does not abort parsing; the name
                    // case below does the same.
                    try {
                        this.setProduct(reader.readElementText());
                    }

                    catch (AsposeArgumentException e) {
                        this.setProduct(StringDecoder.decode(new byte[] {}));
                    }
                    break;

                case 5:
                    setHostNameValue(reader.readElementText());
                    break;

                case 6:
                    // The boxed Integer from readOptionalElement is unboxed into the primitive
                    // field; the minor case works the same way.
                    setMajor(reader.readOptionalElement(Integer.class).intValue());
                    break;

                case 7:
                    setMinor(reader.readOptionalElement(Integer.class).intValue());
                    break;

                case 8:
                    try {
                        this.setName(reader.readElementText());
                    }

                    catch (AsposeArgumentException e) {
                        this.setName(StringDecoder.decode(new byte[] {}));
                    }
                    break;

                case 9:
                    setDescription(reader.readElementText());
                    break;

                case 10:
                    readAttributes(reader);
                    break;

                default:
                    break;
                }
            }
        } while (!reader.isEndElementOfType(0, XmlNames.detailsElement));
    }

    private void readAttributes(XmlElementReader reader) {
        // The kind used for the closing check is taken from the prefix of the attributes start
        // element before the reader advances, so it matches that element.
        int attributeKind = EmailFormatUtils.parseKindCode(reader.getPrefix());
        if (!reader.isEndOfDocument()) {
            do {
                reader.advance();
                if (reader.isAtStartElement()) {
                    // A start element reached at end of document is skipped without dispatch.
                    if (reader.isEndOfDocument()) {
                        continue;
                    }

                    switch (codeMap.indexOf(reader.getLocalName())) {

                    case 11:
                        attributes.addItem(reader.getAttributeValue(XmlNames.keyAttribute), reader.readElementText());
                        break;

                    default:
                        break;
                    }
                }
            } while (!(reader.isEndElementOfType(attributeKind, XmlNames.attributesElement)));
        }
    }

    final void setIdentifier(String value) {
        identifier = value;
    }

    final void setVersion(String value) {
        version = value;
    }

    final void setVendor(String value) {
        vendor = value;
    }

    final void setProduct(String value) {
        product = value;
    }

    final String getSender() {
        return sender;
    }

    /**
     * The host name is stored in the sender field, which getSender and toTaggedValue read.
     */
    final void setHostNameValue(String value) {
        sender = value;
    }

    final void setName(String value) {
        name = value;
    }

    final void setDescription(String value) {
        description = value;
    }

    final void setMajor(int value) {
        major = value;
    }

    final void setMinor(int value) {
        minor = value;
    }

    final TaggedValue toTaggedValue() {
        // Only the sender travels in the tagged value, with kind 0 and a null third argument.
        return new TaggedValue(0, this.getSender(), null);
    }

    /**
     * Twelve names, where the position in this list is the case number: 0 to 3 belong to read, 4
     * to 10 to readDetails, and 11 to readAttributes.
     */
    private static final CodeMap codeMap = new CodeMap(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder
                    .decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
