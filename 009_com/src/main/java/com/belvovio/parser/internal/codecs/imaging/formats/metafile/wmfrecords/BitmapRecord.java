/*
 * Bitmap record, type code 2610, that hands its whole byte span to ImageData for decoding and
 * later passes the decoded image to the painter.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.graphics.ImageData;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.io.IOException;

public final class BitmapRecord extends Record {
    ImageData image;

    public BitmapRecord() {
    }

    @Override
    public void read(byte[] src, int offset, int recordSize) throws ImageCodecException, IOException {
        // A new ImageData is created on each read, so a reused record drops its previous image.
        this.image = new ImageData();
        this.image.load(src, offset, recordSize);
    }

    @Override
    public int getType() {
        return 2610;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        // Passes the fixed argument 2 and a zero offset to drawImage, then calls the base render.
        p.drawImage(ctx, this.image, 2, 0.0F, 0.0F);
        super.render(p, ctx, recordSize);
    }
}
