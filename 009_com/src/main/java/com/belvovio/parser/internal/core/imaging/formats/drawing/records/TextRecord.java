/*
 * Record for text held as StringData: read parses it, play pushes a TextDecoder over it, and
 * getText decodes it to a String on demand. When rawBytes is set, getSize and write use those
 * bytes as they are in place of the StringData encoding.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.context.RenderContext;
import com.belvovio.parser.internal.core.imaging.formats.drawing.objects.StringData;
import com.belvovio.parser.internal.core.imaging.formats.drawing.objects.TextDecoder;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.BaseRecord;
import com.belvovio.parser.internal.metafile.Metafile;

import java.io.IOException;

public final class TextRecord extends BaseRecord {
    StringData data;
    /**
     * Not assigned anywhere in this class; when non-null it takes precedence over data for size
     * and output.
     */
    byte[] rawBytes;

    public TextRecord() {
    }

    public TextRecord(StringData data) {
        this.data = data;
    }

    @Override
    public void read(byte[] metaStream, int offset, int recordSize) throws FormatException2, IOException {
        data = new StringData();
        data.read(metaStream, offset);
    }

    @Override
    public int getType() {
        return 763;
    }

    @Override
    public int getSize() {
        if (rawBytes != null)
            return rawBytes.length;
        return data.getSize();
    }

    @Override
    public int write(byte[] metaStream, int offset) {
        if (rawBytes != null) {
            System.arraycopy(rawBytes, 0, metaStream, offset, rawBytes.length);
            return offset + rawBytes.length;
        }
        return data.write(metaStream, offset);
    }

    @Override
    public void play(RenderContext ps, Metafile gdi, int depth) throws FormatException2 {
        ps.push(new TextDecoder(ps, data));
        super.play(ps, gdi, depth);
    }

    /**
     * Returns null when no StringData is set; otherwise each call builds a new TextDecoder with
     * the given context.
     */
    public String getText(RenderContext ps) {
        if (data != null) {
            return new TextDecoder(ps, data).decode();
        }
        return null;
    }
}
