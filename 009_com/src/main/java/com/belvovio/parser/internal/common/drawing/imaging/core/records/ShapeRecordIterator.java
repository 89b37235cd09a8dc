/*
 * Flattens an EmfRecordContainer's records into one sequence. A plain record, or an ObjectRecord
 * with null children, is returned as is. An ObjectRecord with children is replaced by its shapes,
 * returned one at a time. State is a record index plus, while inside a record, its shape list and
 * shape index. A ReservedShort jumps to the last record, and a ReservedShort2 as the final shape
 * drops to the next record. handleError skips the current record instead of failing, and remove is
 * unsupported.
 */
package com.belvovio.parser.internal.common.drawing.imaging.core.records;

import com.belvovio.parser.internal.common.drawing.imaging.core.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.common.drawing.imaging.core.errors.FormatException;
import com.belvovio.parser.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.common.drawing.imaging.core.objects.ObjectRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.ReservedShort;
import com.belvovio.parser.internal.c.a.i.t.shapes3.ReservedShort2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

import java.util.List;
import java.util.NoSuchElementException;

public class ShapeRecordIterator implements ErrorAwareIterator {
    /**
     * Iterator state.
     */
    private int recordIndex = 0;
    /**
     * Points at the next shape to return; shapeIndex - 1 is the shape just returned, which hasNext
     * and nextFromShapes inspect.
     */
    private int shapeIndex = 0;

    /**
     * Non-null only while walking an ObjectRecord's children; null means the next item comes from
     * records.
     */
    private List<Shape2> shapes;
    private List<MetafileRecord> records;

    public ShapeRecordIterator(EmfRecordContainer container) {
        // The container's list is shared, not copied, so records added later are seen.
        records = container.records;
    }

    @Override
    public boolean hasNext() {
        // Inside the last record's shapes, their end or a ReservedShort leaves nothing more.
        if (shapes != null && shapeIndex > 0 && recordIndex == records.size() - 1) {
            MetafileRecord prevShape = shapes.get(shapeIndex - 1);
            if (!hasMoreShapes() || prevShape instanceof ReservedShort) {
                return false;
            }
        }
        return hasMoreRecords();
    }

    @Override
    public void remove() {
        throw new NotSupportedException("'remove' is not supported");
    }

    @Override
    public MetafileRecord next() {
        return nextRecord();
    }

    private boolean hasMoreRecords() {
        return recordIndex < records.size();
    }

    private boolean hasMoreShapes() {
        return shapeIndex < shapes.size();
    }

    /// <summary>
    /// Skips the record that failed to read.
    /// </summary>
    @Override
    public void handleError(Exception exception) throws FormatException {
        // Drops any shapes in progress and moves past the current record, so iteration resumes at
        // the next record without throwing.
        skipRecord();
    }

    /// <summary>
    /// Returns next record or shape from ObjectRecord.
    /// </summary>
    /// <returns>
    /// Next record from metafile or shapes inside of ObjectRecord.
    /// </returns>
    public MetafileRecord nextRecord() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        if (shapes == null) {
            return nextFromRecords();
        } else {
            return nextFromShapes();
        }
    }

    private MetafileRecord nextFromRecords() {
        MetafileRecord record = records.get(recordIndex);
        if (record instanceof ObjectRecord) {
            ObjectRecord objectRecord = (ObjectRecord) record;
            if (objectRecord.getChildren() != null) {
                // A non-null children list is expected to hold at least one shape, since
                // nextFromShapes then reads shapes.get(0).
                startShapes(objectRecord);
                return nextFromShapes();
            }
        }
        // recordIndex moves only for plain records; for a shape record it stays on the
        // ObjectRecord until its shapes are done.
        recordIndex++;
        return record;
    }

    private MetafileRecord nextFromShapes() {
        if (shapeIndex > 0) {
            MetafileRecord prevShape = shapes.get(shapeIndex - 1);
            // A ReservedShort2 counts only as the final shape, and then the very next record is
            // read whatever its type. This check comes before the ReservedShort test.
            if (prevShape instanceof ReservedShort2 && !hasMoreShapes()) {
                skipRecord();
                return nextRecord();
            }

            // The remaining shapes and every record before the last are passed over, but the last
            // record is still returned next.
            if (prevShape instanceof ReservedShort) {
                skipToEnd();
                return nextRecord();
            }

            if (!hasMoreShapes()) {
                // move to next shape group
                advanceToNextShapeRecord();
                return nextFromRecords();
            }
        }

        MetafileRecord shape = shapes.get(shapeIndex);
        shapeIndex++;
        return shape;
    }

    private void startShapes(ObjectRecord objectRecord) {
        shapeIndex = 0;
        shapes = objectRecord.getChildren();
    }

    private void resetShapes() {
        shapeIndex = 0;
        shapes = null;
    }

    /// <summary>
    /// Skip record which fails to read.
    /// </summary>
    private void skipRecord() {
        resetShapes();
        recordIndex++;
    }

    /// <summary>
    /// Advance to next record which has shapes.
    /// </summary>
    private ObjectRecord advanceToNextShapeRecord() {
        // Plain records between shape groups are skipped, not returned. If no shape record
        // remains, skipToEnd leaves recordIndex on the last record, and the caller's
        // nextFromRecords still returns it.
        resetShapes();
        recordIndex++;
        while (recordIndex < records.size()) {
            MetafileRecord nextRecord = records.get(recordIndex);
            if (nextRecord instanceof ObjectRecord) {
                ObjectRecord objectRecord = (ObjectRecord) nextRecord;
                if (objectRecord.getChildren() != null) {
                    return objectRecord;
                }
            }
            recordIndex++;
        }
        skipToEnd();
        return null;
    }

    private void skipToEnd() {
        resetShapes();
        // Points at the last record rather than past it, so that record is still produced.
        recordIndex = records.size() - 1;
    }

}
