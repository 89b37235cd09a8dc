/*
 * Decodes a record holding a 4-byte operation, a rectangle, a point and a bitmap data block, then
 * draws the bitmap at the point. Coordinates are stored y before x, and render builds the drawn
 * bounds from the point and the rectangle's size, turning negative sizes positive.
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

public final class FlaggedRecord extends Record {
    Point point;
    Rectangle rectangle;
    DataBlock dataBlock;
    int operation;

    @Override
    public void read(byte[] imageBytes, int offset, int bytesCount) throws ImageCodecException, IOException {
        this.operation = ByteReader.readInt(imageBytes, offset);
        offset+=4;

        short rectangleY1 = ByteReader.readShort(imageBytes, offset);
        offset+=2;
        short rectangleX1 = ByteReader.readShort(imageBytes, offset);
        offset+=2;
        // 18-byte records carry one more word here
        if (bytesCount == 18) offset+=2;

        short rectangleY2 = ByteReader.readShort(imageBytes, offset);
        offset+=2;
        short rectangleX2 = ByteReader.readShort(imageBytes, offset);
        offset+=2;

        short pointY = ByteReader.readShort(imageBytes, offset);
        offset+=2;
        short pointX = ByteReader.readShort(imageBytes, offset);
        offset+=2;

        // The second corner fills width and height as read; the fields end 16 bytes after the
        // start offset, or 18 for 18-byte records.
        this.rectangle = new Rectangle(rectangleX1, rectangleY1, rectangleX2, rectangleY2);
        this.point = new Point(pointX, pointY);

        this.dataBlock = new DataBlock();
        this.dataBlock.read(imageBytes, offset, bytesCount - offset, false);
    }

    @Override
    public int getType() {
        return 2368;
    }

    @Override
    public void render(Painter painter, RenderContext renderContext, int i) throws ImageCodecException {
        Rectangle bounds = new Rectangle(point, rectangle.getSize());

        // A negative size flips the box so the point becomes its far edge; for example point (100,
        // 40) with height -10 gives y 30 and height 10.
        if (bounds.height < 0) {
            bounds.height = -bounds.height;
            bounds.y-=bounds.height;
        }

        // Width is handled the same way along x.
        if (bounds.width < 0) {
            bounds.width = -bounds.width;
            bounds.x-=bounds.width;
        }

        // The normalized bounds go first and the raw rectangle second.
        painter.drawBitmap(this.operation, this.dataBlock.getBitmap(), bounds, this.rectangle);
        super.render(painter, renderContext, i);
    }
}
