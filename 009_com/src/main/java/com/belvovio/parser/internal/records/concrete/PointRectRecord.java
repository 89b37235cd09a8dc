/*
 * Decodes a record holding a 16-bit operation, a rectangle, a point and a bitmap data block, and
 * in render draws the bitmap into a box at the point sized like the rectangle. Unlike
 * FlaggedRecord, negative sizes pass through render unchanged.
 */
package com.belvovio.parser.internal.records.concrete;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.records.data.DataBlock;
import com.belvovio.parser.internal.records.codec.ImageCodecException;
import com.belvovio.parser.internal.records.painting.Painter;
import com.belvovio.parser.internal.records.binary.ByteReader;
import com.belvovio.parser.internal.records.bases.Record;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

public final class PointRectRecord extends Record {
    Point point;
    Rectangle rectangle;
    int operation;
    DataBlock dataBlock;

    @Override
    public void read(byte[] imageBytes, int offset, int bytesCount) throws ImageCodecException, IOException {
        // The operation is a sign-extended 16-bit word, so a word with its top bit set becomes a
        // negative int.
        this.operation = ByteReader.readShort(imageBytes, offset);
        offset+=2;

        // Each pair is stored y before x, and height before width, for the position and the size
        // alike.
        this.rectangle = new Rectangle(ByteReader.readShort(imageBytes, offset + 2), ByteReader.readShort(imageBytes, offset + 0), ByteReader.readShort(imageBytes, offset + 6), ByteReader.readShort(imageBytes, offset + 4));
        offset+=8;
        this.point = new Point(ByteReader.readShort(imageBytes, offset + 2), ByteReader.readShort(imageBytes, offset + 0));
        offset+=4;

        this.dataBlock = new DataBlock();
        // The block starts 14 bytes after the start offset and gets bytesCount unchanged.
        this.dataBlock.read(imageBytes, offset, bytesCount);
    }

    @Override
    public int getType() {
        return 2338;
    }

    @Override
    public void render(Painter painter, RenderContext renderContext, int i) throws ImageCodecException {
        Rectangle bounds = new Rectangle(point.x, point.y, rectangle.width, rectangle.height);
        painter.drawBitmap(this.operation, this.dataBlock.getBitmap(), bounds, this.rectangle);

        super.render(painter, renderContext, i);
    }
}
