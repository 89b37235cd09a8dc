/*
 * Holds six string values read from an XML response. parse advances the reader node by node, maps
 * each element name to an index through keyIndex and stores that element's value in the matching
 * field, stopping at the response's closing element.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;

final class ResponseFields {

    /**
     * Private, so instances come only from parse.
     */
    private ResponseFields() {

    }

    private String primary;

    private String secondary;

    private String tertiary;

    private String quaternary;

    private String quinary;

    private String senary;

    final void setPrimary(String value) {
        primary = value;
    }

    final void setSecondary(String value) {
        secondary = value;
    }

    final void setTertiary(String value) {
        tertiary = value;
    }

    final void setQuaternary(String value) {
        quaternary = value;
    }

    final void setQuinary(String value) {
        quinary = value;
    }

    final void setSenary(String value) {
        senary = value;
    }

    // Reads element values until the closing element of the response is reached.
    static ResponseFields parse(XmlReader xmlReader) {
        Preconditions.requireNonNull(xmlReader, StringDecoder.decode(new byte[] {}));

        ResponseFields retval = new ResponseFields();
        // The do-while advances before its first check, so the node the reader starts on is never
        // examined.
        do {
            xmlReader.advance();
            // Only nodes of type 1 are looked at. Names with no case here are skipped, and a
            // repeated name overwrites the earlier value.
            if (xmlReader.nodeType() == 1) {
                switch (keyIndex.lookup(xmlReader.name())) {
                    case 0:
                        retval.setPrimary(xmlReader.readValue(String.class));
                        break;

                    case 1:
                        retval.setSecondary(xmlReader.readValue(String.class));
                        break;

                    case 2:
                        retval.setTertiary(xmlReader.readValue(String.class));
                        break;

                    case 3:
                        retval.setQuaternary(xmlReader.readValue(String.class));
                        break;

                    case 4:
                        retval.setQuinary(xmlReader.readValue(String.class));
                        break;

                    case 5:
                        retval.setSenary(xmlReader.readValue(String.class));
                        break;
                }
            }
        } while (!xmlReader.isEndElement(10, ProtocolConstants.Response));

        return retval;
    }

    /**
     * The order of these six names fixes the case numbers in parse, so reordering them sends
     * values to the wrong setters.
     */
    private static final CategoryMapping keyIndex = new CategoryMapping(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    );
}
