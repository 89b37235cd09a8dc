/*
 * Carries a metafile record with a raster operation, a 16-bit usage value, source and destination
 * rectangles and a DIB payload, and converts it between bytes, a size and a drawing. read and
 * write share a 22-byte header: a 4-byte op, a 2-byte usage and two 8-byte rectangles stored as
 * height, width, y, x. The DIB follows the header, and getSize must stay equal to what write
 * emits. render passes the destination and then the source rectangle to RenderContext.drawImage,
 * then defers to BaseRecord.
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

public final class ExtendedRectRecord extends BaseRecord {
    @Override
    public int getType() {
        return 0x0F43;
    }

    int rasterOp;
    short usage;
    Rectangle srcBounds;
    Rectangle destBounds;
    CcittReader payload;

    /**
     * Empty instance for read to fill. getSize, write and render use payload and the rectangles,
     * which stay null until read or the other constructor sets them.
     */
    public ExtendedRectRecord() {
    }

    /**
     * Builds a record from an existing payload with a fixed default raster operation. usage is
     * left at 0, and the given rectangles are stored by reference.
     */
    public ExtendedRectRecord(CcittReader payload, Rectangle srcBounds, Rectangle destBounds) {
        rasterOp = 0x00CC0020;
        this.payload = payload;
        this.srcBounds = srcBounds;
        this.destBounds = destBounds;
    }

    @Override
    public void read(byte[] data, int index, int sizeR) throws FormatException2, IOException {
        this.rasterOp = ByteCodec.readInt(data, index);
        index += 4;
        this.usage = ByteCodec.readShort(data, index);
        index += 2;

        // Each rectangle is stored as height, width, y, x, so offsets +6, +4, +2 and +0 yield x,
        // y, width and height.
        short x = ByteCodec.readShort(data, index + 6);
        short y = ByteCodec.readShort(data, index + 4);
        short dx = ByteCodec.readShort(data, index + 2);
        short dy = ByteCodec.readShort(data, index);
        this.srcBounds = new Rectangle(x, y, dx, dy);
        index += 8;

        x = ByteCodec.readShort(data, index + 6);
        y = ByteCodec.readShort(data, index + 4);
        dx = ByteCodec.readShort(data, index + 2);
        dy = ByteCodec.readShort(data, index);
        this.destBounds = new Rectangle(x, y, dx, dy);
        index += 8;

        this.payload = new CcittReader();
        this.payload.readDib(data, index, sizeR - index, false);
    }

    @Override
    public int getSize() {
        // 22 is 4 op bytes, 2 usage bytes and two 8-byte rectangles, so a 40-byte DIB gives 62.
        int size = 22 + payload.getDibSize();
        return size;
    }

    @Override
    public int write(byte[] bytes, int index) {
        ByteCodec.writeInt(bytes, index, this.rasterOp);
        index += 4;
        ByteCodec.writeShort(bytes, index, this.usage);
        index += 2;
        // Rectangle fields are written in reverse so that read's +6, +4, +2, +0 offsets recover x,
        // y, width and height.
        ByteCodec.writeShort(bytes, index, (short) this.srcBounds.height);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.srcBounds.width);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.srcBounds.y);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.srcBounds.x);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.destBounds.height);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.destBounds.width);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.destBounds.y);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.destBounds.x);
        index += 2;
        // writeDib returns the index just past the DIB, and write returns it for the caller to
        // continue from.
        index = this.payload.writeDib(bytes, index);
        return index;
    }

    @Override
    public void render(RenderContext y, Metafile rootRecord, int level) throws FormatException2 {
        y.drawImage(this.rasterOp, this.payload.getImage(), this.destBounds, this.srcBounds);
        super.render(y, rootRecord, level);
    }
}
