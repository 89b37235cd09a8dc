/*
 * Writes the entries of a WmfRangeRecord's range into the canvas's shared object table, starting
 * at the record's start slot. A record of any other type causes an ArgumentException naming both
 * classes. Range element i goes to slot start plus i, and any slot below zero or at or past the
 * table length is skipped. Because dryRun is ignored, a measuring pass fills the table just as a
 * drawing pass does.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.vendor.imaging.drawing.fileformats.emf.emf.objects.ObjectTable;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRangeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class BitmapBitsRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        WmfRangeRecord selectObject = TypeHelper.CastTo(record, WmfRangeRecord.class);
        if (null == selectObject) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        ObjectTable objectTable = target.getCanvas().getObjects().getObjectTable();
        int startIndex = selectObject.getStart();
        int tableLength = objectTable.getData().length;
        for (int i = 0; i < selectObject.getRange().getData().length; i++) {
            // Adding in long keeps a large start from overflowing int before the bounds test.
            long index = (long) startIndex + i;
            // For example, start 3 with a four-element range and a table of length 5 writes slots
            // 3 and 4 and drops the last two elements.
            if (index < 0 || index >= tableLength) {
                continue;
            }
            objectTable.getData()[(int) index] = selectObject.getRange().getData()[i];
        }
    }
}
