/*
 * Replaces the first record with a TableRecord read in a fixed order: four ints, a short array
 * sized by the cell count, a point array and, at level 1, a color.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.ColorReader;
import com.belvovio.parser.internal.emfplus.readers.PointArrayReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.TableRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.c.a.e.i.readers.ArrayReader;

public class ReadAttributeList extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        TableRecord record = new TableRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setRows(reader.readInt());
        record.setColumns(reader.readInt());
        record.setLevel(reader.readInt());
        record.setCellCount(reader.readInt());
        // The cell count must already be read here, because it sets how many shorts are read.
        record.setCodes(ArrayReader.readShortArray(record.getCellCount(), reader));
        // Bit 1 of the columns value turns the codes into a label; for example, columns 5 has bit
        // 1 set.
        if ((record.getColumns() & 1) == 1) {
            record.setLabel(ArrayReader.toUnicodeString(record.getCodes()));
        }
        // With bit 4 set, one point is read no matter how many cells there are; columns 5 with
        // cell count 3 reads 1 point, and columns 1 reads 3.
        record.setCellStyles(PointArrayReader.readPoints((record.getColumns() & 4) == 4 ? 1 : record.getCellCount(), reader));
        if (record.getLevel() == 1) {
            record.setBorder(ColorReader.readColor(reader));
        }
        records[0] = record;
        return true;
    }
}
