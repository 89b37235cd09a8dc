/*
 * Reads, sizes, writes and draws one metafile record holding a raster operation, a rectangle, an
 * origin point and an optional DIB kept in a CcittReader. read fills the fields from a byte array.
 * getSize and write both branch on the DIB size. render draws the decoded image through the
 * RenderContext and then hands over to BaseRecord. The form without a bitmap carries an extra
 * two-byte word, so read, getSize and write must agree on when that word is present.
 */
package com.belvovio.parser.internal.metafile.records3;

import com.belvovio.parser.internal.core.imaging.formats.metafile.base.BaseRecord;
import com.belvovio.parser.internal.core.imaging.formats.metafile.bitmap.CcittReader;
import com.belvovio.parser.internal.core.imaging.formats.metafile.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.metafile.io.ByteCodec;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.formats.metafile.rendering.RenderContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class BitmapRecord extends BaseRecord {
    @Override
    public int getType() {
        return 0x0940;
    }

    int rasterOp;
    Rectangle bounds;
    Point origin;
    CcittReader payload;

    @Override
    public void read(byte[] data, int index, int sizeR) throws FormatException2, IOException {
        this.rasterOp = ByteCodec.readInt(data, index);
        index += 4;
        short y = ByteCodec.readShort(data, index);
        index += 2;
        short x = ByteCodec.readShort(data, index);
        index += 2;
        // A record size of 18 marks the form with no bitmap, whose extra two-byte word after x is
        // skipped here; write re-emits it as zero.
        if (sizeR == 18)
            index += 2;
        short dy = ByteCodec.readShort(data, index);
        index += 2;
        short dx = ByteCodec.readShort(data, index);
        index += 2;
        short oy = ByteCodec.readShort(data, index);
        index += 2;
        short ox = ByteCodec.readShort(data, index);
        index += 2;

        // Values arrive as y, x, height, width, so they are reordered into Rectangle's (x, y,
        // width, height).
        this.bounds = new Rectangle(x, y, dx, dy);
        this.origin = new Point(ox, oy);

        this.payload = new CcittReader();
        this.payload.readDib(data, index, sizeR - index, false);
    }

    @Override
    public int getSize() {
        // The 16 header bytes are the 4-byte raster op plus six 2-byte shorts, so a 100-byte DIB
        // gives 116. With no DIB the padding word makes the size 18.
        int sizeF = payload.getDibSize();
        if (sizeF == 0)
            return 18;
        int size = 16 + sizeF;
        return size;
    }

    @Override
    public int write(byte[] bytes, int index) {
        int sizeR = payload.getDibSize();
        ByteCodec.writeInt(bytes, index, this.rasterOp);
        index += 4;
        ByteCodec.writeShort(bytes, index, (short) this.bounds.y);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.bounds.x);
        index += 2;
        if (sizeR == 0) {
            ByteCodec.writeShort(bytes, index, (short) 0);
            index += 2;
        }
        ByteCodec.writeShort(bytes, index, (short) this.bounds.height);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.bounds.width);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.origin.y);
        index += 2;
        ByteCodec.writeShort(bytes, index, (short) this.origin.x);
        index += 2;
        index = this.payload.writeDib(bytes, index);
        return index;
    }

    @Override
    public void render(RenderContext y, Metafile rootRecord, int level) throws FormatException2 {
        // Builds the target rectangle at origin with the record's width and height, then turns
        // negative extents positive by moving the corner back; for example, origin y 50 with
        // height -20 becomes y 30, height 20.
        Rectangle bb = new Rectangle(this.origin, this.bounds.getSize());
        if (bb.height < 0) {
            bb.height = -bb.height;
            bb.y -= bb.height;
        }
        if (bb.width < 0) {
            bb.width = -bb.width;
            bb.x -= bb.width;
        }
        // The normalized rectangle is passed before the stored bounds.
        y.drawImage(this.rasterOp, this.payload.getImage(), bb, this.bounds);
        super.render(y, rootRecord, level);
    }
}
