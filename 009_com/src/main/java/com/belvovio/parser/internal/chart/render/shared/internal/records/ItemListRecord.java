package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

/// <summary>
/// Specifies the list of module item records.
/// </summary>

public class ItemListRecord extends AbstractRecord {
    /**
     * The codepage to use for decoding
     */
    private final int codePage;
    private long size;
    private int flags;
    private IntRecord header = new IntRecord();
    private final GenericList<ItemRecord> items = new GenericList<ItemRecord>();

    /**
     * Initializes a new instance of the {@link ItemListRecord} class with specified codepage.
     *
     * @param codePage The codepage.
     */
    ItemListRecord(int codePage) {
        this.codePage = codePage;
    }

    /**
     * Gets the value of tag of the current record.
     *
     * @return value for the tag property.
     */
    @Override
    public int getTag() {
        return 0x000F;
    }

    /**
     * Reads the body from stream.
     *
     * @param reader The reader.
     */
    @Override
    protected void readBody(BinaryRecordReader reader) {
        size = reader.readUInt32();
        flags = reader.readUInt16();
        header.readFrom(reader);
        while ((ReaderUtils.peekUInt16(reader) & 0xFFFF) == 0x0019) {
            ItemRecord item = new ItemRecord(this.codePage);
            item.readFrom(reader);
            items.addItem(item);
        }
    }

    /**
     * Gets the items.
     *
     * @return value for the {@link ItemRecord} list property.
     */
    public final GenericList<ItemRecord> getItems() {
        return items;
    }
}
