/*
 * Decodes, re-encodes and plays a record that either copies a bitmap into a rectangle or, without
 * a bitmap, runs an operation chosen by kind over that rectangle. read takes a 92-byte fixed body
 * and creates a CcittReader only when the stored image offset is nonzero. That reader's presence
 * then decides size, how writeTo fills the offset fields and which path playRecord takes.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.shape;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.bitmap.CcittReader;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.render.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.render.RenderContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

/**
 * Record of type 76 that copies a bitmap to a rectangle or,
 * without a bitmap, applies its raster operation to the rectangle.
 */
public final class ShapeRecord extends BaseRecord {

    // Record fields
    Rectangle clipBounds;

    // Record fields
    Rectangle frame;

    // Record fields
    int kind;
    /**
     * kind is passed to drawImage when there is a bitmap; without one, it picks among four fixed
     * operations in playRecord.
     */
    Point origin;
    AffineTransform transform;
    Color color;
    int flags;

    // Image data
    CcittReader ccittReader;

    @Override
    public void read(byte[] data, int start, int size) throws FormatException2, IOException {
        // r is the record top, 8 bytes before start, and serves as the base for the stored image
        // and palette offsets.
        int r = start - 8;   // the begin position

        // start itself is advanced from here on, and the size argument is never consulted.
        clipBounds = ByteCodec.readRect(data, start);
        start += 4 * 4;

        // The frame is stored as a point followed by a dimension.
        Point point = ByteCodec.readPoint(data, start);
        start += 8;
        Dimension size2 = ByteCodec.readDimension(data, start);
        start += 8;
        frame = new Rectangle(point, size2);

        kind = ByteCodec.readInt(data, start);
        start += 4;

        origin = ByteCodec.readPoint(data, start);
        start += 8;

        transform = ByteCodec.readTransform(data, start);
        start += 24;

        color = ByteCodec.readColor(data, start);
        start += 4;

        flags = ByteCodec.readInt(data, start);
        start += 4;

        int imageOffset = ByteCodec.readInt(data, start);
        start += 4;
        int imageSize = ByteCodec.readInt(data, start);
        start += 4;

        int paletteOffset = ByteCodec.readInt(data, start);
        start += 4;
        int paletteSize = ByteCodec.readInt(data, start);
        start += 4;

        // The offsets are stored relative to the top of the record; a zero image offset means no image
        if (imageOffset != 0) {
            // For example, start 508 gives r 500, and a stored image offset of 100 reads the
            // bitmap from 600, right after the body. The palette range is checked only when an
            // image exists.
            checkRange(data, r + imageOffset, imageSize);
            checkRange(data, r + paletteOffset, paletteSize);
            ccittReader = new CcittReader();
            ccittReader.read(data, r + imageOffset, imageSize, r + paletteOffset, paletteSize);
        }
    }

    private static void checkRange(byte[] data, int offset, int length) throws IOException {
        // A zero length passes regardless of offset, and a negative length always fails. The
        // subtraction keeps offset + length from overflowing.
        if (length < 0 || (length > 0 && (offset < 0 || offset > data.length - length))) {
            throw new IOException("Image data exceeds the available data");
        }
    }

    @Override
    public int getType() {
        return 76;
    }

    @Override
    public int size() {
        // 92 = 16 clip + 16 frame + 4 kind + 8 origin + 24 transform + 4 color + 4 flags + 16
        // offsets and sizes; getSize adds the 8-byte header.
        return 92 + (ccittReader != null ? ccittReader.getSize() : 0);
    }

    @Override
    public int writeTo(byte[] data, int ptr) {

        int r = ptr - 8;                     // the begin position

        ByteCodec.writeRect(data, ptr, clipBounds);
        ptr += 4 * 4;

        ByteCodec.writePoint(data, ptr, frame.getLocation());
        ptr += 8;
        ByteCodec.writeDimension(data, ptr, frame.getSize());
        ptr += 8;

        ByteCodec.writeInt(data, ptr, kind);
        ptr += 4;

        ByteCodec.writePoint(data, ptr, origin);
        ptr += 8;

        ByteCodec.writeTransform(data, ptr, transform);
        ptr += 6 * 4;

        ByteCodec.writeColor(data, ptr, color);
        ptr += 4;

        ByteCodec.writeInt(data, ptr, flags);
        ptr += 4;

        // Store image & palette
        if (ccittReader == null) {
            // With no bitmap, the four offset and size ints are zero, which read treats as no
            // image.
            Arrays.fill(data, ptr, ptr + 4 * 4, (byte) 0);
            ptr += 4 * 4;
        } else {
            // 100 is the 8-byte header plus the 92-byte body, so the image begins right after the
            // body and the palette right after the image.
            int imageOffset = 100;
            int imageSize = ccittReader.getImageSize();

            int paletteOffset = imageOffset + imageSize;
            int paletteSize = ccittReader.getPaletteSize();

            // Offsets are relative to the top of the record, as read() expects
            ByteCodec.writeInt(data, ptr, imageOffset);
            ptr += 4;

            ByteCodec.writeInt(data, ptr, imageSize);
            ptr += 4;

            ByteCodec.writeInt(data, ptr, paletteOffset);
            ptr += 4;

            ByteCodec.writeInt(data, ptr, paletteSize);
            ptr += 4;

            // Writes the image and then the palette, and returns the position after both.
            ptr = ccittReader.write(data, ptr);
        }

        return ptr;
    }

    @Override
    public void playRecord(RecordWriter writer, Metafile metafile, int flags) throws FormatException2 {
        // A bitmap takes priority over every kind value.
        if (ccittReader != null) {
            BufferedImage image = ccittReader.getImage();

            // Only the bitmap path normalizes the frame; fillRect and applyRasterOp get frame as
            // stored.
            Rectangle frame2 = normalize(frame);
            writer.drawImage(kind, image, frame2, null);
        } else if (kind == 15728673) {
            writer.fillRect(frame);
        } else if (kind == 5898313) {
            writer.applyRasterOp(RenderContext.PATTERN_INVERT, frame);
        } else if (kind == 10485961) {
            writer.applyRasterOp(RenderContext.PATTERN_AND, frame);
        } else if (kind == 11141161) {
            writer.applyRasterOp(RenderContext.DESTINATION, frame);
        }
    }

    /**
     * Turns a rectangle with negative width or height into the same area with positive extents.
     */
    private Rectangle normalize(Rectangle rect) {
        // Example: x 10, y 20, w -30, h 5 gives w 30 and x -20, so the result is (-20, 20, 30, 5).
        int h = rect.height, w = rect.width;
        if (h < 0 || w < 0) {
            int x = rect.x, y = rect.y;
            if (h < 0) {
                h = -h;
                y -= h;
            }
            if (w < 0) {
                w = -w;
                x -= w;
            }
            return new Rectangle(x, y, w, h);
        }
        // The same instance is returned when both extents are non-negative.
        return rect;
    }
}
