/*
 * Stores a pen or brush definition from WMF or EMF records and turns it into a paint brush on
 * demand. The reader methods set the style and either a colour and hatch value or raw bitmap
 * bytes; style 240 marks the bitmap case, and createObject switches on style to build a solid,
 * hatch or image brush, keeping the last result in the brush field.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.paint.GraphicsEngine;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.support.MetafileUtils;

class GdiObject implements MetafileRecord {
    private int index;
    private int style = 0;
    private Color2 color = Color2.White;
    private Color2 bkColor = Color2.Empty;
    private int hatchStyle = 0;
    private Brush brush;
    private byte[] data;
    private int dataOffset;

    void readPenWmf(WmfReader reader) {
        this.style = reader.readInt16();
        this.color = reader.readColorRef();
        this.hatchStyle = reader.readInt16();
    }

    void readDibPattern(WmfReader wmfReader) {
        // Style 240 routes createObject to the image brush, which reads these bytes from offset 0.
        this.style = 240;
        this.dataOffset = 0;
        this.data = wmfReader.readBytes((int) wmfReader.getBaseStream().getLength());
    }

    void readDibBits(WmfReader reader) {
        this.style = 240;
        this.dataOffset = 0;
        // Reads bitmap bytes from the current position to the end of the record stream.
        this.data = MetafileUtils.readWmfBitmap(reader,
                (int) (reader.getBaseStream().getLength() - reader.getBaseStream().getPosition()));
    }

    void readPenEmf(EmfReader emfReader) {
        this.index = emfReader.readInt32();
        this.style = (int) emfReader.readUInt32();
        this.color = emfReader.readColorRef();
        this.hatchStyle = emfReader.readInt32();
    }

    void readBrushEmf(EmfReader emfReader) {
        // The record's type and size, 8 bytes in all, have already been read, so subtracting 8
        // recovers the record start that the bitmap offset is measured from.
        long startPosition = emfReader.getBaseStream().getPosition() - 8;
        this.index = emfReader.readInt32();
        this.style = 240;
        this.dataOffset = 0;
        emfReader.readInt32();
        int offset = emfReader.readInt32();
        int count = emfReader.readInt32();
        emfReader.readInt32();
        int length = emfReader.readInt32();

        // The offset is relative to the record start, so a start of 100 and an offset of 24 seeks
        // to 124.
        emfReader.getBaseStream().setPosition(startPosition + offset);
        this.data = MetafileUtils.readEmfBitmap(emfReader, count, length);
    }

    Brush createObject(GraphicsEngine engine) {
        // Style 1 returns null without touching brush; any style other than 0, 1, 2 and 240
        // returns the previously built brush, which is null if none was built.
        switch (this.style) {
            case 0:
                this.brush = new SolidBrush(this.color);
                break;
            case 1:
                return null;
            case 2:
                this.brush = (new HatchBrush(this.hatchStyle, this.color, this.bkColor));
                break;
            case 240: {
                ImageBrush imageBrush = new ImageBrush(this.data, this.dataOffset);
                imageBrush.attach(engine);
                this.brush = (imageBrush);
                break;
            }
        }
        return this.brush;
    }

    @Override
    public int getObjectType() {
        return 1;
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setIndex(int value) {
        this.index = value;
    }

    int getStyle() {
        return this.style;
    }

    void setStyle(int value) {
        this.style = value;
    }

    void setColor(Color2 value) {
        this.color = value;
    }

    void setBkColor(Color2 value) {
        this.bkColor = value;
    }
}
