/*
 * Decodes a record holding a 4-byte operation, two rectangles and a bitmap data block, then draws
 * that bitmap through the painter. read fills all four fields in body order, and render hands them
 * to drawBitmap with clip before rectangle, so read must run before render.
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

public class ClipRecord extends Record {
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
        // Corner words are reversed in the bytes, and the second pair goes into the width and
        // height slots as read, with no subtraction.
        this.rectangle = new Rectangle(rectangleX1, rectangleY1, rectangleX2, rectangleY2);
        offset+=8;

        short clipX1 = ByteReader.readShort(imageBytes, offset + 6);
        short clipY1 = ByteReader.readShort(imageBytes, offset + 4);
        short clipX2 = ByteReader.readShort(imageBytes, offset + 2);
        short clipY2 = ByteReader.readShort(imageBytes, offset);
        this.clip = new Rectangle(clipX1, clipY1, clipX2, clipY2);
        offset+=8;

        this.dataBlock = new DataBlock();
        // The length passed is bytesCount minus the advanced offset; for example offset 0 and
        // bytesCount 100 give a block starting at 20 with length 80.
        this.dataBlock.read(imageBytes, offset, bytesCount - offset, false);
    }

    @Override
    public int getType() {
        return 2881;
    }

    @Override
    public void render(Painter painter, RenderContext renderContext, int i) throws ImageCodecException {
        painter.drawBitmap(this.operation, this.dataBlock.getBitmap(), this.clip, this.rectangle);
        super.render(painter, renderContext, i);
    }
}
