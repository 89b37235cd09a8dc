/*
 * Reads a list of records from an XmlNodeReader, passing each RECORD element to ProtoRecord.read
 * and stopping at the RECORD_LIST closing tag.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class ProtoRecordList
{
    private static final String RECORD = ByteStringDecoder.decode(new byte[] {});
    private static final String RECORD_LIST = ByteStringDecoder.decode(new byte[] {});

    /**
     * Set once in the constructor, so it is never null, and getItems hands out this same list.
     */
    private List<ProtoRecord> items;

    ProtoRecordList()
    {
        setItems(new List<ProtoRecord>());
    }

    static ProtoRecordList read(XmlNodeReader r)
    {
        ArgumentValidator.checkNotNull(r, ByteStringDecoder.decode(new byte[] {}));

        ProtoRecordList ret = new ProtoRecordList();
        // The reader must start on the list's start node. After each nested read, advance steps
        // past the record end tag where ProtoRecord.read stops.
        do
        {
            r.advance();

            // Child nodes with another local name are walked over node by node and are not stored.
            if (r.getNodeType() == 1 && RECORD.equals(r.getLocalName()))
            {
                ProtoRecord item = ProtoRecord.read(r);
                ret.getItems().addItem(item);
            }
        } while (!r.isEndElementNs(10, RECORD_LIST));

        return ret;
    }

    List<ProtoRecord> getItems()
    {
        return items;
    }

    private void setItems(List<ProtoRecord> value)
    {
        items = value;
    }
}
