/*
 * Reads and writes a WmfPointRecord as two points followed by a color. Both paths use the same
 * field order, so a written record has the layout that read expects. Any record of another type
 * raises ArgumentException2, whose message names both this handler and the record class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.utils.ArrayComparer;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.utils.Strings;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.ObjectHeader;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfPointRecord;

public class PointRecordHandler extends RecordHandler {
    @Override
    public void read(CosObject record, WmfReader reader, ObjectHeader h) {
        WmfPointRecord point = ImageHelper.tryCast(record, WmfPointRecord.class);
        // The record is rejected before the reader is touched, so the stream position is unchanged
        // when the exception is thrown.
        if (point == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't read object ", ArrayComparer.getType(record).getName()));
        }
        // The order is first point, second point, then color. Swapping the two point reads would
        // exchange the two stored points.
        point.setFirstPoint(reader.readPoint());
        point.setSecondPoint(reader.readPoint());
        point.setColor(reader.readColor());
    }

    @Override
    public void write(CosObject record, WmfWriter w) {
        WmfPointRecord point = ImageHelper.tryCast(record, WmfPointRecord.class);
        if (point == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't write object ", ArrayComparer.getType(record).getName()));
        }
        // This uses the same order as read, so its output can be parsed by read again.
        w.writePoint(point.getFirstPoint());
        w.writePoint(point.getSecondPoint());
        w.writeColor(point.getColor());
    }
}
