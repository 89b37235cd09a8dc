/*
 * Reads six string fields from an XmlReader into a new instance, which only read can create
 * because the constructor is private. read advances node by node, and for each element node (type
 * 1) it looks up the local name in keyMap. The position that keyMap returns, 0 to 5, picks the
 * field that receives the element's content as a string. Names that are not in keyMap are skipped,
 * and a repeated element overwrites the earlier value. The loop ends when the reader is at node
 * type 10 with a fixed name, and it always reads at least one node before testing that.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;

final class HeaderFieldSet {

    final void setHost(String value) {
        host = value;
    }
    private String host;

    final void setUser(String value) {
        user = value;
    }
    private String user;

    final void setPassword(String value) {
        password = value;
    }
    private String password;

    final void setDomain(String value) {
        domain = value;
    }
    private String domain;

    final void setLabel(String value) {
        label = value;
    }
    private String label;

    final void setToken(String value) {
        token = value;
    }
    private String token;

    private HeaderFieldSet() {
    }

    static HeaderFieldSet read(XmlReader xReader) {
        Checks.checkNotNull(xReader, StringDecoder.decode(new byte[] {}));

        HeaderFieldSet result = new HeaderFieldSet();
        do {
            xReader.read();
            if (xReader.getNodeType() == 1) {
                switch (keyMap.lookup(xReader.getLocalName())) {
                    case 0:
                        result.setHost(xReader.readContentAs(String.class));
                        break;
                    case 1:
                        result.setUser(xReader.readContentAs(String.class));
                        break;
                    case 2:
                        result.setPassword(xReader.readContentAs(String.class));
                        break;
                    case 3:
                        result.setDomain(xReader.readContentAs(String.class));
                        break;
                    case 4:
                        result.setLabel(xReader.readContentAs(String.class));
                        break;
                    case 5:
                        result.setToken(xReader.readContentAs(String.class));
                        break;
                }
            }
        } while (!xReader.isAt(10, StringDecoder.decode(new byte[]{})));

        return result;
    }

    /**
     * The order of the six names fixes the case numbers used in read, so reordering them would
     * route content into the wrong fields.
     */
    private static final KeywordLookup keyMap = new KeywordLookup(
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

}
