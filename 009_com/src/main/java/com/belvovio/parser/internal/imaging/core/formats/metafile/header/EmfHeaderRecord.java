/*
 * Parses the metafile header and applies it to the canvas. parse rejects payloads shorter than the
 * 80 bytes of fixed fields or lacking the signature, reads the fields in file order, decodes an
 * optional UTF-16LE description, and keeps the bytes before and after that description in
 * extraBytes and trailingBytes. renderBuffer sets the device bounds and a pixels-per-millimetre
 * scale from deviceSize and millimeters, so it needs a successful parse first.
 */
package com.belvovio.parser.internal.imaging.core.formats.metafile.header;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Canvas;
import com.belvovio.parser.internal.imaging.core.formats.metafile.io.ByteReader;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

public class EmfHeaderRecord extends BaseRecord
{
    public Rectangle bounds;
    public Rectangle frame;
    public int version;
    public int fileSize;
    public int recordCount;
    public short handleCount;
    public String description;
    public int paletteCount;
    public Dimension deviceSize;
    public Dimension millimeters;
    byte[] extraBytes;
    byte[] trailingBytes;
    String[] strings;
    
    public EmfHeaderRecord() {
        this.extraBytes = null;
        this.trailingBytes = null;
        this.strings = new String[3];
    }
    
    @Override
    public int getType() {
        return 1;
    }
    
    @Override
    public void parse(final byte[] buffer, final int offset, final int length) throws ImageCodecException, IOException {
        // The payload begins after the 8-byte type and size prefix, and the description offset is
        // measured from the record start.
        final int recordStart = offset - 8;
        if (length < 80) {
            throw new ImageCodecException("This is not EMF file");
        }
        // Defaults to the record end, so with no usable description extraBytes takes everything
        // after the fixed fields and trailingBytes stays null.
        int descriptionStart = offset + length;
        this.bounds = ByteReader.readRectangle(buffer, offset);
        final int frameOffset = offset + 16;
        this.frame = ByteReader.readRectangle(buffer, frameOffset);
        int position = frameOffset + 16;
        final int signature = ByteReader.readInt(buffer, position);
        position += 4;
        // " EMF" signature read as a little-endian int
        if (signature != 1179469088) {
            throw new ImageCodecException("This is not EMF file");
        }
        this.version = ByteReader.readInt(buffer, position);
        position += 4;
        this.fileSize = ByteReader.readInt(buffer, position);
        position += 4;
        this.recordCount = ByteReader.readInt(buffer, position);
        position += 4;
        this.handleCount = ByteReader.readShort(buffer, position);
        // The handle count slot is four bytes wide though only a short is read from it.
        position += 4;
        final int descriptionLength = ByteReader.readInt(buffer, position);
        position += 4;
        final int descriptionOffset = ByteReader.readInt(buffer, position);
        position += 4;
        int descriptionEnd = descriptionStart;
        // Offset 88 is the 8-byte prefix plus the 80 fixed bytes; the length counts UTF-16 units,
        // so 10 units at offset 100 occupy record bytes 100 to 119, which must end inside the
        // payload.
        if (descriptionLength > 0 && descriptionOffset >= 88 && descriptionOffset + recordStart + descriptionLength * 2 <= offset + length) {
            this.description = new String(buffer, descriptionOffset + recordStart, descriptionLength * 2, "UTF-16LE");
            descriptionStart = descriptionOffset + recordStart;
            descriptionEnd = descriptionOffset + recordStart + descriptionLength * 2;
        }
        this.paletteCount = ByteReader.readInt(buffer, position);
        position += 4;
        this.deviceSize = ByteReader.readDimension(buffer, position);
        position += 8;
        this.millimeters = ByteReader.readDimension(buffer, position);
        position += 8;
        if (position < descriptionStart) {
            System.arraycopy(buffer, position, this.extraBytes = new byte[descriptionStart - position], 0, this.extraBytes.length);
        }
        if (descriptionEnd < offset + length) {
            System.arraycopy(buffer, descriptionEnd, this.trailingBytes = new byte[offset + length - descriptionEnd], 0, this.trailingBytes.length);
        }
    }
    
    @Override
    protected void renderBuffer(final Canvas canvas, final RenderContext renderContext, final int flags) throws ImageCodecException {
        canvas.getDeviceState().setBounds(new Rectangle(0, 0, this.deviceSize.width, this.deviceSize.height));
        // A clone, so later changes to the current bounds don't alter the initial ones.
        canvas.getDeviceState().setInitialBounds((Rectangle)canvas.getDeviceState().getBounds().clone());
        // Pixels per millimetre, e.g. a 1920 by 1080 device measuring 320 by 180 mm gives 6.0 on
        // both axes.
        canvas.setScaleX(this.deviceSize.getWidth() / this.millimeters.getWidth());
        canvas.setScaleY(this.deviceSize.getHeight() / this.millimeters.getHeight());
        canvas.setDeviceSize(this.deviceSize);
        canvas.setMillimeterSize(this.millimeters);
    }
}
