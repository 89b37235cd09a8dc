package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class PairList {
    static PairList parse(XmlReader reader) {
        Checks.checkNotNull(reader, StringDecoder.decode((new byte[] {})));
        PairList pair = new PairList();

        do {
            reader.read();
            if (reader.getNodeType() == 1 && StringTable.text74.equals(reader.getLocalName()))
                pair.getItems().addItem(StringPair2.parse(reader));
        } while (!reader.isNode(10, StringTable.text73));

        return pair;
    }

    final List getItems() {
        return items;
    }

    private final List items = new List();
}
