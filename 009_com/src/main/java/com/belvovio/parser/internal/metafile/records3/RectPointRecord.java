/*
 * Encodes a metafile record with a 16-bit mode, a rectangle, an origin point and a bitmap payload.
 * read takes a 14-byte header of mode, rectangle and point before the bitmap. write emits the same
 * header with ByteCodec's point and size helpers. render draws the image at the origin using the
 * rectangle's width and height.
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

public final class RectPointRecord extends BaseRecord {
    @Override
    public int getType() {
        return 0x0922;
    }

    int mode;
    Rectangle bounds;
    Point origin;
    CcittReader payload;

    @Override
    public void read(byte[] data, int index, int sizeR) throws FormatException2, IOException {
        // mode is read as a short and widened to int, and write casts it back, so only values
        // within the short range survive a write.
        this.mode = ByteCodec.readShort(data, index);
        index += 2;
        // Bounds are stored as y, x, height, width, so offsets +2, +0, +6 and +4 give x, y, width
        // and height; the origin that follows also stores y before x.
        this.bounds = new Rectangle(ByteCodec.readShort(data, index + 2), ByteCodec.readShort(data, index), ByteCodec.readShort(data, index + 6), ByteCodec.readShort(data, index + 4));
        index += 8;
        this.origin = new Point(ByteCodec.readShort(data, index + 2), ByteCodec.readShort(data, index));
        index += 4;
        this.payload = new CcittReader();
        this.payload.readBitmap(data, index, sizeR);
    }

    @Override
    public int getSize() {
        // 14 is 2 mode bytes, 8 rectangle bytes and 4 point bytes.
        return 14 + this.payload.getBitmapSize();
    }

    @Override
    public int write(byte[] bytes, int index) {
        ByteCodec.writeShort(bytes, index, (short) this.mode);
        index += 2;
        // writePoint and writeSize must produce the y-before-x and height-before-width layout that
        // read decodes.
        ByteCodec.writePoint(bytes, index, this.bounds.getLocation());
        index += 4;
        ByteCodec.writeSize(bytes, index, this.bounds.getSize());
        index += 4;
        ByteCodec.writePoint(bytes, index, this.origin);
        index += 4;
        index = this.payload.writeBitmap(bytes, index);
        return index;
    }

    @Override
    public void render(RenderContext y, Metafile rootRecord, int level) throws FormatException2 {
        // The first rectangle places the image at origin with the bounds' size, and the stored
        // bounds go second.
        y.drawImage(this.mode, this.payload.getImage(),
                new Rectangle(this.origin.x, this.origin.y, this.bounds.width, this.bounds.height), this.bounds
        );
        super.render(y, rootRecord, level);
    }
}
