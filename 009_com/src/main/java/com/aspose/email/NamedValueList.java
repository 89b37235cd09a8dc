/*
 * Reads NamedValueRecord entries from an XML reader one node at a time, keeping a record for each
 * matching element until the reader reports the end element of the list.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.i;

final class NamedValueList
{
    private i<NamedValueRecord> entries = new i<NamedValueRecord>();
    
    static NamedValueList readFrom(final XmlReaderWrapper reader) {
        ArgumentGuard.requireNonNull(reader, StringDecoder.decode(new byte[0]));
        final NamedValueList result = new NamedValueList();
        NamedValueRecord record = null;
        // The reader is advanced before the first test, so the node it starts on is never
        // examined.
        do {
            reader.moveToNextNode();
            if (reader.getNodeType() == 1 && TagNames.NAMED_VALUE_RECORD.equals(reader.getNamespaceUri())) {
                record = NamedValueRecord.readFrom(reader);
                // In a do-while, continue jumps to the end check, so a null record is skipped
                // without stopping the loop.
                if (record == null) {
                    continue;
                }
                result.getEntries().addItem(record);
            }
        } while (!reader.isEndElementOf(10, TagNames.NAMED_VALUE_LIST));
        return result;
    }
    
    final i<NamedValueRecord> getEntries() {
        return this.entries;
    }
}
