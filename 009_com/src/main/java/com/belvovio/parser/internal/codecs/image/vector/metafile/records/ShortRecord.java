/*
 * Record holding one signed short, which on render is passed to the painter's restoreState as the
 * counterpart to SaveDcRecord's saveState call.
 */
package com.belvovio.parser.internal.codecs.image.vector.metafile.records;

import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.codecs.image.vector.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.codecs.image.vector.metafile.io.ByteReader;
import com.belvovio.parser.internal.codecs.image.vector.metafile.render.Painter;
import java.io.IOException;

public final class ShortRecord extends Record {
    /**
     * Read from the two bytes right after the header; it stays 0 if read is never called.
     */
    short value;

    @Override
    public void read(byte[] data, int headerSize, int length) throws ImageCodecException, IOException {
        // The length argument is not consulted, and only the first word after the header is used.
        this.value = ByteReader.readShort(data, headerSize);
    }

    @Override
    public int getType() {
        return 0x127;
    }

    @Override
    public void render(Painter painter, RenderContext context, int quality) throws ImageCodecException {
        // The value is passed as read, so a negative number reaches restoreState unchanged.
        painter.restoreState(this.value);
        super.render(painter, context, quality);
    }
}
