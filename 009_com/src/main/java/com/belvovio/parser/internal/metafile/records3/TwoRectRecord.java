/*
 * Handles a metafile record made of a raster operation, destination and source rectangles and a
 * DIB payload. read decodes a 20-byte header and hands the remaining bytes to CcittReader.readDib.
 * write emits the same header field by field before writeDib, and getSize returns 20 plus the DIB
 * size. render draws the image with srcBounds before destBounds and then calls BaseRecord.render.
 * It is the one class among these records not declared final.
 */
package com.belvovio.parser.internal.metafile.records3;

import com.belvovio.parser.internal.core.imaging.formats.metafile.base.BaseRecord;
import com.belvovio.parser.internal.core.imaging.formats.metafile.bitmap.CcittReader;
import com.belvovio.parser.internal.core.imaging.formats.metafile.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.metafile.io.ByteCodec;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.formats.metafile.rendering.RenderContext;

import java.awt.Rectangle;
import java.io.IOException;

public class TwoRectRecord extends BaseRecord {
    @Override
    public int getType() {
        return 0x0B41;
    }

    int rasterOp;
    Rectangle destBounds;
    Rectangle srcBounds;
    CcittReader payload;

    @Override
    public void read(byte[] data, int index, int sizeR) throws FormatException2, IOException {
        this.rasterOp = ByteCodec.readInt(data, index);
        index += 4;
        // Offsets +6, +4, +2 and +0 read x, y, width and height because each rectangle is stored
        // height first.
        short x = ByteCodec.readShort(data, index + 6);
        short y = ByteCodec.readShort(data, index + 4);
        short dx = ByteCodec.readShort(data, index + 2);
        short dy = ByteCodec.readShort(data, index);
        this.destBounds = new Rectangle(x, y, dx, dy);
        index += 8;
        x = ByteCodec.readShort(data, index + 6);
        y = ByteCodec.readShort(data, index + 4);
        dx = ByteCodec.readShort(data, index + 2);
        dy = ByteCodec.readShort(data, index);
        this.srcBounds = new Rectangle(x, y, dx, dy);
        index += 8;

        this.payload = new CcittReader();
        // The DIB is read with sizeR minus index as its length and false as the last argument, the
        // same call the other DIB records make.
        this.payload.readDib(data, index, sizeR - index, false);
    }

    @Override
    public int getSize() {
        // 20 is the 4-byte raster op plus two 8-byte rectangles, so a 60-byte DIB gives 80.
        int size = 20 + payload.getDibSize();
        return size;
    }

    @Override
    public int write(byte[] bytes, int index) {
        ByteCodec.writeInt(bytes, index, this.rasterOp);
        index += 4;
        // Each rectangle is written as height, width, y, x so that read's offsets recover it.
        ByteCodec.writeShort(bytes, index, (short) this.destBounds.height);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.destBounds.width);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.destBounds.y);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.destBounds.x);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.srcBounds.height);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.srcBounds.width);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.srcBounds.y);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.srcBounds.x);
        index += 2;
        // writeDib returns the index past the DIB, which becomes write's return value for the
        // caller to continue from.
        index = this.payload.writeDib(bytes, index);
        return index;
    }

    @Override
    public void render(RenderContext y, Metafile rootRecord, int level) throws FormatException2 {
        y.drawImage(this.rasterOp, this.payload.getImage(), this.srcBounds, this.destBounds);
        super.render(y, rootRecord, level);
    }
}
