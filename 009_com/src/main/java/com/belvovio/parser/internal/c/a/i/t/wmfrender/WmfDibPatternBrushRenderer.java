/*
 * Turns a WmfPaletteRecord2 into a bitmap-backed brush object and stores it in the canvas object
 * table. boundsOnly is never read, so this runs in both passes. The header's mode, X, Y and format
 * fill a WmfRecordBounds, which becomes the bitmap info's record. The record data becomes the
 * info's reserved payload, and the resulting ObjectRecord is added at the record's index.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.records2.ObjectRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfbitmap.WmfBitmapSerializer;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfExtTextRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecordBounds;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;

public class WmfDibPatternBrushRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean boundsOnly, RenderTarget renderTarget) {
        final WmfPaletteRecord2 paletteRecord = TypeHelper.castTo(record, WmfPaletteRecord2.class);
        // A record of any other type stops here, before anything is created or stored.
        if (paletteRecord == null)
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        final WmfBitmapInfo bitmapInfo = new WmfBitmapInfo();
        final WmfRecordBounds bitmap = new WmfRecordBounds();
        // The bounds object is attached before it is filled. The setters below mutate that same
        // instance, so the bitmap info sees every value they set.
        bitmapInfo.setRecord(bitmap);

        final WmfExtTextRecord2 paletteHeader = paletteRecord.getHeader();
        // Only the low 8 bits of the mode are kept; for example, 0x1FF is stored as 0xFF (255).
        bitmap.setReserved((short) (paletteHeader.getMode() & 0xFF));
        bitmap.setWidth(paletteHeader.getX());
        bitmap.setHeight(paletteHeader.getY());
        // The format is masked to 0..255 before normalizeBitCount, so a value of -1 arrives as
        // 255.
        bitmapInfo.getRecord().setType(WmfBitmapSerializer.normalizeBitCount(paletteRecord.getHeader().getFormat() & 0xFF));

        bitmap.setTop(0);
        bitmap.setLeft(0);
        bitmap.setBottom(0);
        // The size field is 40 on every call, whatever the record holds; top, left and bottom are
        // zeroed just above.
        bitmap.setSize(40);
        // ExtentX is the payload length in bytes, so it matches the array that setReserved
        // receives next. A null data array throws a NullPointerException at this line.
        bitmap.setExtentX(paletteRecord.getData().length);
        bitmapInfo.setReserved(paletteRecord.getData());
        final ObjectRecord objectRecord = new ObjectRecord();
        // Mode is 0 for every brush object made here.
        objectRecord.setMode(0);
        objectRecord.setBrush(bitmapInfo);
        renderTarget.getCanvas().getObjectTable().addObject(paletteRecord.getIndex(), objectRecord);
    }
}
