/*
 * Holds any record by its type code alone: read keeps a raw copy of the body bytes and render
 * draws nothing.
 */
package com.belvovio.parser.internal.records.shortvalue;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.records.codec.ImageCodecException;
import com.belvovio.parser.internal.records.painting.Painter;
import com.belvovio.parser.internal.records.bases.Record;

import java.io.IOException;

public final class ShortValueRecord extends Record {
    private byte[] data;
    private short type;

    public ShortValueRecord(short s) {
        this.type = s;
        this.data = null;
    }

    @Override
    public void read(byte[] imageBytes, int offset, int bytesCount) throws ImageCodecException, IOException {
        // bytesCount is the copy length; zero gives an empty array, and a range past the array end
        // throws ArrayIndexOutOfBoundsException.
        this.data = new byte[bytesCount];

        for (int i = 0; i < bytesCount; i++) {
            this.data[i] = imageBytes[offset + i];
        }
    }

    @Override
    public int getType() {
        // The short widens with its sign, so -1 stays -1.
        return this.type;
    }

    @Override
    public void render(Painter painter, RenderContext renderContext, int i) throws ImageCodecException {
        super.render(painter, renderContext, i);
    }
}
