/*
 * Holds a list of ConfigRecord items read from XML.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ListTable {
    private List items;

    ListTable() {
        this.setItems(new List());
    }

    /**
     * Rejects a null reader before creating the empty table that read fills.
     */
    static ListTable read(XmlNodeReader reader) {
        ArgumentChecks.requireNonNull(reader, StringDecoder.decode(new byte[]{}));
        ListTable table = new ListTable();

        // Collect item elements until the closing list element is reached.
        do {
            // The reader advances before each check, so the node it was on at the call is never
            // read as an item. Each matching element is read by ConfigRecord.read.
            reader.advance();
            if (reader.getNodeType() == 1 && StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())) {
                table.getItems().addItem(ConfigRecord.read(reader));
            }
        } while(!reader.isEndElementNs(10, StringDecoder.decode(new byte[] {})));

        return table;
    }

    final List getItems() {
        return this.items;
    }

    private void setItems(List items) {
        this.items = items;
    }
}
