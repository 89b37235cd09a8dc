/*
 * Fills a stored path object, looked up by index from the painter, using a brush that is swapped
 * in only for this record.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.objects.CurveData;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.io.IOException;

public final class MetafileFillRecord extends Record {
    short mode;
    short metafileIndex;

    public MetafileFillRecord() {
    }

    @Override
    public void read(byte[] src, int offset, int recordSize) throws ImageCodecException, IOException {
        // The mode word comes first, followed by the index of the path object.
        this.mode = ByteReader.readInt16(src, offset);
        offset += 2;
        this.metafileIndex = ByteReader.readInt16(src, offset);
        offset += 2;
    }

    @Override
    public int getType() {
        return 552;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        CurveData metafile = p.getObject(this.metafileIndex);
        // A missing object stops rendering of this record with an exception instead of drawing
        // nothing.
        if (metafile == null) {
            throw new ImageCodecException("MetafileImage broken.");
        } else {
            // The current brush is saved before the mode object is selected, so restoreBrush puts
            // it back and later records are not affected.
            p.saveBrush();
            p.selectObject(this.mode);
            p.fill(metafile);
            p.restoreBrush(-1);
            super.render(p, ctx, recordSize);
        }
    }
}
