/*
 * Builds a list of StringPair2 items from an XmlReader.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class PairList {
    static PairList parse(XmlReader reader) {
        Checks.checkNotNull(reader, StringDecoder.decode((new byte[] {})));
        PairList pair = new PairList();

        // Reads at least one node before the end test; each element of node type 1 with the
        // matching local name is parsed as a pair, and the loop stops once isNode(10, ...)
        // matches.
        do {
            reader.read();
            if (reader.getNodeType() == 1 && StringDecoder.decode(new byte[] {}).equals(reader.getLocalName()))
                pair.getItems().addItem(StringPair2.parse(reader));
        } while (!reader.isNode(10, StringDecoder.decode(new byte[] {})));

        return pair;
    }

    final List getItems() {
        return items;
    }

    private final List items = new List();
}
