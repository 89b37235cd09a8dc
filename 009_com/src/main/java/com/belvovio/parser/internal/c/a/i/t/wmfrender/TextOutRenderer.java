/*
 * Turns a WmfTextRecord into an EmfObject, adjusts its text for the current font's charset, and
 * has the canvas's EmfRenderer lay it out. Collecting passes add the resulting rectangles to the
 * target. Other record types raise ArgumentException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.shaded.graphics.imaging.Rectangle;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.c.a.i.t.emfimage.EmfRenderer;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.encoding.CodePageEncoding;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.shaded.graphics.imaging.core.runtime.TypeCast;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.conversion.GeometryConverter;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfTextRecord;

public class TextOutRenderer extends RecordRenderer {
    @Override
    public void render(WmfRecord record, boolean collectOnly, RenderTarget target) {
        WmfTextRecord wmfRecord = TypeCast.tryCast(record, WmfTextRecord.class);

        if (wmfRecord == null) {
            throw new ArgumentException(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(record).getName()}));
        }

        // A record whose X is zero is skipped before any copying, so nothing is laid out and no
        // rectangles are collected.
        if (wmfRecord.getX() == 0) {
            return;
        }

        EmfObject emfObject = new EmfObject();
        emfObject.setX(wmfRecord.getX());
        emfObject.setText(wmfRecord.getText());
        // The record's Y value is stored as the object's options, not as a coordinate.
        emfObject.setOptions(wmfRecord.getY());
        emfObject.setBounds(wmfRecord.getPosition());
        emfObject.setReference(wmfRecord.getReference());

        short[] dxArr = wmfRecord.getDx();
        if (dxArr != null) {
            int[] ints = new int[dxArr.length];
            emfObject.setDxArray(ints);

            int index = 0;
            for (short i : dxArr) {
                // Each short widens to an int with its sign kept, so -5 stays -5 and 300 stays
                // 300.
                ints[index++] = i;
            }
        }

        EmfRenderer emfRenderer = target.getCanvas();
        byte fontCharset = emfRenderer.getContext().getFont().getCharset();
        // Re-decode the text with the font's charset when one is set
        if (fontCharset != 0) {
            // The text is encoded to bytes with code page 1250, and those bytes are decoded with
            // the charset GeometryConverter returns for the font's charset byte. A zero charset
            // keeps the record's text unchanged.
            byte[] code = CodePageEncoding.forCodePage(1250).encode(emfObject.getText());
            emfObject.setText(GeometryConverter.charsetForCode(fontCharset).decode(code));
        }

        // Rendering passes discard the returned rectangles; only collecting passes add them to the
        // target, in layout order.
        Rectangle[] txtLayouts = emfRenderer.layoutText(emfObject, 1, 0.0f, 0.0f, collectOnly);
        if (collectOnly) {
            for (int i2 = 0; i2 < txtLayouts.length; i2++) {
                target.addRectangle(txtLayouts[i2]);
            }
        }
    }
}
