/*
 * Reads and writes a WmfPaletteRecord whose only stream content in this handler is a single point.
 * read stores the point from the reader through copy(), and write emits copy() of the stored
 * point. Any record of another type raises ArgumentException2.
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
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfPaletteRecord;

public class ObjectRecordHandler extends RecordHandler {
    @Override
    public void read(CosObject record, WmfReader reader, ObjectHeader h) {
        WmfPaletteRecord r = ImageHelper.tryCast(record, WmfPaletteRecord.class);
        // The type guard runs before the reader is used, so a rejected record consumes nothing
        // from the stream.
        if (r == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't read object ", ArrayComparer.getType(record).getName()));
        }
        r.setPoint(reader.readPoint().copy());
    }

    @Override
    public void write(CosObject record, WmfWriter w) {
        WmfPaletteRecord r = ImageHelper.tryCast(record, WmfPaletteRecord.class);
        if (r == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't write object ", ArrayComparer.getType(record).getName()));
        }
        // Exactly one point is written and nothing else, which matches the single readPoint in
        // read.
        w.writePoint(r.getPoint().copy());
    }
}
