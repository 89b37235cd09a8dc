/*
 * Reads a list of name/value pairs from an XmlReader, turning each pair element into a
 * NameValuePair2 until the reader reaches the list's closing marker.
 */
package com.aspose.email;

final class NameValueList {
    static final String NAME_VALUE_LIST_ELEMENT = ResourceStringReader.decodeString(new byte[]{});
    private final com.aspose.email.system.collections.generic.List<NameValuePair2> entries = new com.aspose.email.system.collections.generic.List<NameValuePair2>();

    
    /**
     * Moves the reader forward one node per pass. Each node of type 1 whose local name matches the
     * pair element is handed to NameValuePair2.read, which takes its own nodes. The loop stops
     * only when isAt(10, NAME_VALUE_LIST_ELEMENT) is true, so the reader must be inside a list
     * element when this is called.
     */
    static NameValueList read(XmlReader reader) {
        Preconditions.requireNonNull(reader, ResourceStringReader.decodeString(new byte[]{}));

        NameValueList result = new NameValueList();

        boolean nonStructured;

        while (true) {
            reader.read();

            if ((reader.getNodeType() == 1) && (NameValuePair2.NAME_VALUE_PAIR_ELEMENT.equals(reader.getLocalName())))
                result.getEntries().addItem(NameValuePair2.read(reader));

            nonStructured = reader.isAt(10, NAME_VALUE_LIST_ELEMENT);

            if (nonStructured)
                break;
        }

        return result;
    }
    
    /**
     * Returns the live list, so changes made by a caller change this object.
     */
    final com.aspose.email.system.collections.generic.List<NameValuePair2> getEntries() {
        return this.entries;
    }
}
