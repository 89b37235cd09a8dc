/*
 * Holds one name/value pair and reads it from an XmlReader. read fills the fields from child
 * elements chosen by the KEYS lookup and stops at the pair's closing marker.
 */
package com.aspose.email;

final class NameValuePair2 {
    static final String NAME_VALUE_PAIR_ELEMENT = ResourceStringReader.decodeString(new byte[]{});
    private String name;
    private String value;

    
    private NameValuePair2() {
    }

    
    NameValuePair2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    
    /**
     * Child elements are matched by local name: index 0 sets the name, index 1 sets the value, and
     * any other name is ignored. A missing child leaves its field null. A repeated child
     * overwrites the earlier one, so the last one wins.
     */
    static NameValuePair2 read(XmlReader reader) {
        Preconditions.requireNonNull(reader, ResourceStringReader.decodeString(new byte[]{}));
        NameValuePair2 result = new NameValuePair2();

        boolean nonStructured;

        while (true) {
            reader.read();

            if (reader.getNodeType() == 1) {
                switch (KEYS.getIndex(reader.getLocalName())) {
                    case 0:
                        result.setName(reader.readContentAs(String.class));
                        break;
                    case 1:
                        result.setValue(reader.readContentAs(String.class));
                        break;
                }
            }

            // Ends after the node that makes isAt(10, NAME_VALUE_PAIR_ELEMENT) true. NameValueList
            // goes on reading from there.
            nonStructured = reader.isAt(10, NAME_VALUE_PAIR_ELEMENT);

            if (nonStructured)
                break;
        }

        return result;
    }
    
    final void setName(String value) {
        this.name = value;
    }
    
    final void setValue(String value) {
        this.value = value;
    }

    /**
     * The order of the two names fixes the case numbers in read: the first maps to 0, which is the
     * name, and the second maps to 1, which is the value.
     */
    private static final com.aspose.email.internal.ky.DayNameTable KEYS = new com.aspose.email.internal.ky.DayNameTable(ResourceStringReader.decodeString(new byte[]{}), ResourceStringReader.decodeString(new byte[]{}));
}
