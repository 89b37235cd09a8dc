/*
 * Converts a clip rectangle between its stored form of four 16-bit edges and the Rectangle2 held
 * by a WmfMatrixHolder record. readRecord turns the edges into an origin plus width and height,
 * and writeRecord hands the stored rectangle to writeRectReversed.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixHolder;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.ObjectExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.StringExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.Rectangle2;

public class ClipRectHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfMatrixHolder matrixHolder = TypeHelper.CastTo(record, WmfMatrixHolder.class);
        // Only WmfMatrixHolder records are accepted. When the cast yields null, the handler throws
        // ArgumentException2 naming its own class and the record's class.
        if (matrixHolder == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(record).getName()}));
        } else {
            // The rectangle is stored as bottom, right, top, left.
            short bottom = reader.readShort();
            short right = reader.readShort();
            short top = reader.readShort();
            short left = reader.readShort();
            // Width and height are differences of opposite edges, so bottom 50, right 40, top 10,
            // left 5 gives a rectangle at (5, 10) sized 35 by 40. Edges given in reverse order
            // give negative sizes.
            matrixHolder.setMatrix(new Rectangle2(left, top, right - left, bottom - top));
        }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
        WmfMatrixHolder matrixHolder = TypeHelper.CastTo(record, WmfMatrixHolder.class);
        if (matrixHolder == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't write object ", ObjectExtensions.getType(record).getName()}));
        } else {
            writer.writeRectReversed(matrixHolder.getMatrix());
        }
    }

    public ClipRectHandler() {
    }
}
