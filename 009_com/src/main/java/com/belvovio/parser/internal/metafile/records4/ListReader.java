/*
 * Reads a list record: a payload, a signed 32-bit offset, then exactly one item wrapped in a
 * one-element array.
 */
package com.belvovio.parser.internal.metafile.records4;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ListItem;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.ListRecord;
import com.belvovio.parser.internal.core.imaging.metafile.internal.model.Record;
import com.belvovio.parser.internal.core.imaging.metafile.internal.payload.PayloadReader;

public class ListReader extends RecordReader {
    @Override
    public Record read(BinaryRecordReader reader) {
        ListRecord record = new ListRecord();
        record.setPayload(PayloadReader.readPayload(reader));
        // Unlike the sibling readers, no unsigned mask is applied here, so a set top bit gives a
        // negative offset.
        record.setOffset(reader.readInt32());
        // Always one item, whatever the stream holds.
        record.setItems(new ListItem[]{(ListItem)new ListItemReader().read(reader)});
        return record;
    }
}
