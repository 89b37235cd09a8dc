/*
 * Represents a metafile record with a raster operation, destination and source rectangles, and a
 * bitmap decoded through CcittReader.readBitmap rather than the DIB path. read decodes a 20-byte
 * header before the bitmap, and write emits the header through ByteCodec.writeRect. getSize adds
 * the bitmap size to 20. render draws the image and then calls BaseRecord.render.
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

public final class RectPairRecord extends BaseRecord {
    @Override
    public int getType() {
        return 0x0B23;
    }

    int rasterOp;
    Rectangle destBounds;
    Rectangle srcBounds;
    CcittReader payload;

    @Override
    public void read(byte[] data, int index, int sizeR) throws FormatException2, IOException {
        this.rasterOp = ByteCodec.readInt(data, index);
        index += 4;
        // Rectangles are stored as height, width, y, x, and these offsets pick them back out in
        // Rectangle's x, y, width, height order.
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
        // Unlike the DIB records, this passes the whole record size sizeR rather than the bytes
        // left after the header.
        this.payload.readBitmap(data, index, sizeR);
    }

    @Override
    public int getSize() {
        return 20 + this.payload.getBitmapSize();
    }

    @Override
    public int write(byte[] bytes, int index) {
        ByteCodec.writeInt(bytes, index, this.rasterOp);
        index += 4;
        // writeRect has to lay out its 8 bytes in the height, width, y, x order that read expects,
        // or a written record will not read back.
        ByteCodec.writeRect(bytes, index, this.destBounds);
        index += 8;
        ByteCodec.writeRect(bytes, index, this.srcBounds);
        index += 8;
        index = this.payload.writeBitmap(bytes, index);
        return index;
    }

    @Override
    public void render(RenderContext y, Metafile rootRecord, int level) throws FormatException2 {
        // The source rectangle is passed before the destination here, the reverse of
        // ExtendedRectRecord.
        y.drawImage(this.rasterOp, this.payload.getImage(), this.srcBounds, this.destBounds);
        super.render(y, rootRecord, level);
    }
}
