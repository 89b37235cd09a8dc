/*
 * Record, type code 299, whose short value is the index of a stored path object. Render fills that
 * object with the painter's current brush.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.objects.CurveData;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.records.bases.ShortRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

public final class MetafileRecord extends ShortRecord {
    public MetafileRecord() {
    }

    public MetafileRecord(int value) {
        super(value);
    }

    @Override
    public int getType() {
        return 299;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        CurveData metafile = p.getObject(this.value);
        // An absent object throws instead of drawing. Unlike the fill record with a mode, no brush
        // is selected or restored here.
        if (metafile == null) {
            throw new ImageCodecException("MetafileImage broken.");
        } else {
            p.fill(metafile);
            super.render(p, ctx, recordSize);
        }
    }
}
