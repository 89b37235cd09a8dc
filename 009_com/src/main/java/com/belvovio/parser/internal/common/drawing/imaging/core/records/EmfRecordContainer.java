/*
 * Collects EMF records behind a header and glues runs of mergeable ObjectRecords into one. A
 * mergeable record that arrives right after another has its data, minus its first 4 bytes,
 * appended to the earlier record and is not stored itself. update expands every mergeable record,
 * getGeometry looks at the record right after the header, and getIterator walks records and their
 * child shapes.
 */
package com.belvovio.parser.internal.common.drawing.imaging.core.records;

import com.belvovio.parser.internal.common.drawing.imaging.core.header.HeaderRecord;
import com.belvovio.parser.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.common.drawing.imaging.core.objects.ObjectRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Geometry;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

import java.util.List;

public class EmfRecordContainer extends RecordContainer {
    private HeaderRecord header;

    public EmfRecordContainer(HeaderRecord record) {
        this.header = record;
        // The list is still empty here, so getLastCombinable returns null and the header always
        // lands at index 0, which getGeometry relies on.
        this.addRecord(record);
    }

    /* Update all combinable records in container */
    public void update() {
        for (MetafileRecord record : this.records) {
            if (isCombinable(record)) {
                ((ObjectRecord) record).expand();
            }
        }
    }

    public HeaderRecord getHeader() {
        return this.header;
    }

    /* Return document geometry from EMF+ records */
    public Geometry getGeometry() {
        // Index 1 is the first record after the header; a Geometry is returned only if it is that
        // record's first child.
        if (this.records.size() > 1 && this.records.get(1) instanceof ObjectRecord) {

            List<Shape2> children = ((ObjectRecord) this.records.get(1)).getChildren();
            if (children != null && children.size() > 0 && children.get(0) instanceof Geometry) {
                return (Geometry) children.get(0);
            }
        }
        return null;
    }

    public ErrorAwareIterator getIterator() {
        return new ShapeRecordIterator(this);
    }

    @Override
    public void addRecord(MetafileRecord record) {
        ObjectRecord lastCombinable = this.getLastCombinable();
        // Both the new record and the current last record must be mergeable, so any other record
        // in between starts a new run.
        if (lastCombinable != null && isCombinable(record)) {
            this.mergeRecords((ObjectRecord) record, lastCombinable);
        } else {
            super.addRecord(record);
        }
    }

    private ObjectRecord getLastCombinable() {
        if (this.records.size() > 0) {
            MetafileRecord lastRecord = this.records.get(this.records.size() - 1);
            if (isCombinable(lastRecord)) {
                return (ObjectRecord) lastRecord;
            }
        }

        return null;
    }

    private boolean isCombinable(MetafileRecord record) {
        return (record instanceof ObjectRecord && ((ObjectRecord) record).isMergeable());
    }

    private void mergeRecords(ObjectRecord record, ObjectRecord toRecord) {
        byte[] sourceData = record.getData();
        byte[] targetData = toRecord.getData();

        // For example, a 100-byte target and a 30-byte source give 126 bytes: all of the target,
        // then source bytes 4 to 29. A source shorter than 4 bytes makes a size or copy length
        // negative and throws.
        byte[] mergedData = new byte[targetData.length + sourceData.length - 4];
        System.arraycopy(targetData, 0, mergedData, 0, targetData.length);
        System.arraycopy(sourceData, 4, mergedData, targetData.length, sourceData.length - 4);

        toRecord.setData(mergedData);
        // The size is kept equal to the merged byte length.
        toRecord.setSize(mergedData.length);
    }

}
