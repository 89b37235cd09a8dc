/*
 * Decodes a record with a 4-byte operation, two rectangles and a bitmap data block, and draws the
 * bitmap through the painter in render, passing clip before rectangle. The layout matches
 * ClipRecord, but the data block gets bytesCount unchanged through its three-argument read.
 */
package com.belvovio.parser.internal.records.concrete;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.records.data.DataBlock;
import com.belvovio.parser.internal.records.codec.ImageCodecException;
import com.belvovio.parser.internal.records.painting.Painter;
import com.belvovio.parser.internal.records.binary.ByteReader;
import com.belvovio.parser.internal.records.bases.Record;

import java.awt.Rectangle;
import java.io.IOException;

public final class ClipRecordB extends Record {
    int operation;
    Rectangle rectangle;
    Rectangle clip;
    DataBlock dataBlock;

    @Override
    public void read(byte[] imageBytes, int offset, int bytesCount) throws ImageCodecException, IOException {
        this.operation = ByteReader.readInt(imageBytes, offset);
        offset+=4;

        short rectangleX1 = ByteReader.readShort(imageBytes, offset + 6);
        short rectangleY1 = ByteReader.readShort(imageBytes, offset + 4);
        short rectangleX2 = ByteReader.readShort(imageBytes, offset + 2);
        short rectangleY2 = ByteReader.readShort(imageBytes, offset);
        // For example x1=5, y1=5, x2=15, y2=25 gives Rectangle(5, 5, 15, 25), keeping the second
        // corner values in the size slots.
        this.rectangle = new Rectangle(rectangleX1, rectangleY1, rectangleX2, rectangleY2);
        offset+=8;

        short clipX1 = ByteReader.readShort(imageBytes, offset + 6);
        short clipY1 = ByteReader.readShort(imageBytes, offset + 4);
        short clipX2 = ByteReader.readShort(imageBytes, offset + 2);
        short clipY2 = ByteReader.readShort(imageBytes, offset);
        this.clip = new Rectangle(clipX1, clipY1, clipX2, clipY2);
        offset+=8;

        // A fresh block on each read means a second read replaces the earlier bitmap rather than
        // adding to it.
        this.dataBlock = new DataBlock();
        this.dataBlock.read(imageBytes, offset, bytesCount);
    }

    @Override
    public int getType() {
        return 2851;
    }

    @Override
    public void render(Painter painter, RenderContext renderContext, int i) throws ImageCodecException {
        painter.drawBitmap(this.operation, this.dataBlock.getBitmap(), this.clip, this.rectangle);
        super.render(painter, renderContext, i);
    }
}
