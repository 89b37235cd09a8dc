/*
 * Name and value pair of strings, either given directly or read from XML.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;

final class StringPair2 {
    /**
     * Used only by parse, which fills the fields through the setters as matching elements appear.
     */
    private StringPair2() {
    }

    StringPair2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    static StringPair2 parse(XmlReader reader) {
        Checks.checkNotNull(reader, StringDecoder.decode((new byte[] {})));
        StringPair2 pair = new StringPair2();

        do {
            reader.read();
            if (reader.getNodeType() == 1)
                switch (FIELD_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    pair.setName(reader.readElementContentAs(String.class));
                    break;
                case 1:
                    pair.setValue(reader.readElementContentAs(String.class));
                    break;
                }
        } while (!reader.isNode(10, StringDecoder.decode(new byte[]{})));

        return pair;
    }

    final void setName(String tempVar) {
        this.name = tempVar;
    }

    private String name;

    final void setValue(String tempVar) {
        this.value = tempVar;
    }

    private String value;
    /**
     * The order of the two keywords gives the indices 0 and 1 that the switch in parse relies on.
     */
    private static final KeywordLookup FIELD_NAMES = new KeywordLookup(StringDecoder.decode((new byte[] {})), StringDecoder.decode((new byte[] {})));
}
