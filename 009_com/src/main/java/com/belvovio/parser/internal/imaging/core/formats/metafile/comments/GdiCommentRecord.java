/*
 * Holds a comment record's payload: parse reads a four-byte length, copies that many bytes into
 * data and, when at least four bytes are present, keeps their first word as the signature that
 * hasValidSignature tests. Nested records are built only when loadRecords is called, which hands
 * this object to ListReader.readList; until then getRecords returns null. Rendering draws nothing.
 */
package com.belvovio.parser.internal.imaging.core.formats.metafile.comments;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.core.formats.metafile.io.ByteReader;
import com.belvovio.parser.internal.c.a.e.i.dv.elements.ListReader;
import com.belvovio.parser.internal.records.Record;

import java.io.IOException;
import java.util.List;

public final class GdiCommentRecord extends BaseRecord
{
    int dataLength;
    byte[] data;
    private int signature;
    private List<Record> records;
    
    @Override
    public int getType() {
        return 70;
    }
    
    @Override
    public void parse(final byte[] buffer, int offset, final int length) throws ImageCodecException, IOException {
        this.dataLength = ByteReader.readInt(buffer, offset);
        offset += 4;
        // The copied block must fit in the payload after its own four-byte length, e.g. a payload
        // length of 20 allows at most 16 data bytes.
        if (this.dataLength > length - 4) {
            throw new IOException("Error reading GDI Comment record");
        }
        System.arraycopy(buffer, offset, this.data = new byte[this.dataLength], 0, this.dataLength);
        // first four bytes of the comment data, little-endian
        if (this.dataLength >= 4) {
            this.signature = ((this.data[0] & 0xFF) | (this.data[1] & 0xFF) << 8 | (this.data[2] & 0xFF) << 16 | (this.data[3] & 0xFF) << 24);
        }
    }
    
    @Override
    protected void renderBuffer(final Canvas canvas, final RenderContext renderContext, final int flags) throws ImageCodecException {
    }
    
    public int getDataLength() {
        return this.dataLength;
    }
    
    public void setDataLength(final int dataLength) {
        this.dataLength = dataLength;
    }
    
    public byte[] getData() {
        return this.data;
    }
    
    /**
     * Replacing data or dataLength through these setters leaves the signature from the last parse
     * unchanged.
     */
    public void setData(final byte[] data) {
        this.data = data;
    }
    
    public List<Record> getRecords() {
        return this.records;
    }
    
    // "EMF+" marker read as a little-endian int
    public boolean hasValidSignature() {
        return this.signature == 726027589;
    }
    
    /**
     * Must run before getRecords returns anything; calling it again replaces the list with a fresh
     * result from ListReader.readList.
     */
    public void loadRecords() {
        this.records = ListReader.readList(this);
    }
}
