/*
 * Record type 49 reads an object index followed by a font definition and keeps both in fields.
 */
package com.belvovio.parser.internal.render.records;

import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.util.ByteReader;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.data.FontData;

import java.io.IOException;

public final class StateRecord extends BaseRecord {

    /**
     * Object table index, read first from the record parameters.
     */
    int index;
    FontData font;

    @Override
    public void parse(byte[] buffer, int offset, int length) throws ImageCodecException, IOException {
        this.index = ByteReader.readInt(buffer, offset);
        offset += 4;

        this.font = new FontData();
        // FontData.read returns the bytes it consumed, which moves the offset past a font of any
        // length.
        int fontSize = this.font.read(buffer, offset);
        offset += fontSize;
    }

    @Override
    public int getRecordType() {
        return 49;
    }
}
