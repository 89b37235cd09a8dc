/*
 * Reads and writes a WmfColorRecord as two points followed by a color. read and write handle the
 * fields in the same order, so a written record reads back field by field. Any record of another
 * type raises ArgumentException2, whose message names both this handler's class and the record's
 * class.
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
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfColorRecord;

public class ColorRecordHandler extends RecordHandler {
    @Override
    public void read(CosObject record, WmfReader reader, ObjectHeader h) {
        // If tryCast returns null, the guard below throws before any bytes are taken from the
        // reader, so a mismatched record consumes nothing from the stream.
        WmfColorRecord color = ImageHelper.tryCast(record, WmfColorRecord.class);
        if (color == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't read object ", ArrayComparer.getType(record).getName()));
        }
        // The stream carries no field markers. The order first point, second point, then color is
        // the only thing that locates each field, and write relies on the same order.
        color.setFirstPoint(reader.readPoint());
        color.setSecondPoint(reader.readPoint());
        color.setColor(reader.readColor());
    }

    @Override
    public void write(CosObject record, WmfWriter w) {
        WmfColorRecord color = ImageHelper.tryCast(record, WmfColorRecord.class);
        if (color == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't write object ", ArrayComparer.getType(record).getName()));
        }
        w.writePoint(color.getFirstPoint());
        w.writePoint(color.getSecondPoint());
        w.writeColor(color.getColor());
    }
}
