/*
 * Collects NamedValue entries from a ProtoReader, in stream order. Each type 1 node carrying the
 * item name goes to NamedValue.read, and the loop ends at the type 10 node named decodedString81.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class NamedValueList {

    private List<NamedValue> items = new List<NamedValue>();

    final List<NamedValue> getItems() {
        return items;
    }

    static NamedValueList read(ProtoReader reader) {
        ArgumentGuard.requireNonNull(reader, ByteStringHelper.decode( new byte[]{}));
        NamedValueList proto = new NamedValueList();

        for (; ; ) {
            reader.read();

            if (reader.getNodeType() == 1 && StringConstants3.decodedString82.equals(reader.getLocalName())) {
                NamedValue nv = NamedValue.read(reader);
                if (nv != null) {
                    proto.getItems().addItem(nv);
                }
            }
            if (reader.isAt(10, StringConstants3.decodedString81))
                break;
        }

        return proto;
    }
}
