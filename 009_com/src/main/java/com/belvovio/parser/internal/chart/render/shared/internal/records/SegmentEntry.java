/*
 * Reads one entry of a segment list: an optional link table, then exactly one payload whose type
 * is chosen by peeking the next 16-bit word. Peeking leaves the word in place, so each payload
 * reads and checks its own tag.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SegmentEntry extends AbstractNode
{
    private final int encodingCode;
    private LinkTable linkTable;
    private AbstractNode payload;

    // Constructor
    SegmentEntry(int encodingCode)
    {
        this.encodingCode = encodingCode;
    }

    @Override
    void readFrom(BinaryRecordReader reader)
    {
        // A link table is read only when the next word is 0x0016; otherwise linkTable stays null.
        if ((ReaderUtils.peekUInt16(reader) & 0xFFFF) == 0x0016)
        {
            linkTable = new LinkTable(encodingCode);
            linkTable.readFrom(reader);
        }
        // Both 0x0033 and 0x002F go to TableRecord, which reads an optional prefix when it sees
        // 0x0033. Any other word throws SerializationException2.
        switch (ReaderUtils.peekUInt16(reader))
        {
            case 0x0033:
            case 0x002F:
                payload = new TableRecord(encodingCode);
                break;
            case 0x000E:
                payload = new UnitRecord();
                break;
            case 0x000D:
                payload = new NameRecord(encodingCode);
                break;
            default:
                throw new SerializationException2();
        }
        payload.readFrom(reader);
    }

    /**
     * Field getter
     */
    public final LinkTable getLinkTable()
    {
        return linkTable;
    }

    /**
     * Field getter
     */
    public final AbstractNode getPayload()
    {
        return payload;
    }
}
