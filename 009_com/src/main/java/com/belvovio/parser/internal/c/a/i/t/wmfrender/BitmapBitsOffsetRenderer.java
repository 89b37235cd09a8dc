/*
 * Copies the entries carried by a WmfEmfPlusRef record into the canvas's shared object table,
 * beginning at the slot the record names. Any other record type is rejected with an
 * ArgumentException that names this renderer and the record's class. Each element of the record's
 * data array goes to slot start plus its position, and elements whose slot falls outside the table
 * are dropped. The dryRun flag is not read, so the table changes on both passes.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.vendor.imaging.drawing.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.vendor.imaging.drawing.fileformats.emf.emf.objects.ObjectTable;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEmfPlusRef;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class BitmapBitsOffsetRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean dryRun, RenderTarget target) {
        // A null result from the cast means the record is of the wrong type.
        WmfEmfPlusRef emfPlusRef = TypeHelper.CastTo(record, WmfEmfPlusRef.class);
        if (null == emfPlusRef) {
            throw new ArgumentException(StringHelper.concat(new String[]{
                    ObjectHelper.getType(this).getName(),
                    " don't render object ",
                    ObjectHelper.getType(record).getName()}));
        }
        ObjectTable objectTable = target.getCanvas().getObjects().getObjectTable();
        int startIndex = emfPlusRef.getStart();
        int tableLength = objectTable.getData().length;
        for (int i = 0; i < emfPlusRef.getRecord().getData().length; i++) {
            // The slot is computed in long so it cannot wrap: start 2147483647 plus i 1 gives
            // 2147483648, which fails the upper bound instead of becoming negative.
            long index = (long) startIndex + i;
            // With start -2, five elements and a table of length 2, elements 2 and 3 land in slots
            // 0 and 1, and the others are skipped.
            if (index < 0 || index >= tableLength) {
                continue;
            }
            objectTable.getData()[(int) index] = emfPlusRef.getRecord().getData()[i];
        }
    }
}
