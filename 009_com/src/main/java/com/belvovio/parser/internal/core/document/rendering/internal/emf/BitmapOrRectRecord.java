/*
 * Parses a record that either draws a decoded bitmap into a destination rectangle or, with no
 * bitmap, fills that rectangle by raster code. read consumes 92 fixed payload bytes. It decodes a
 * Bitmap only when the header offset is non-zero and leaves bitmap null otherwise. draw branches
 * on that null: the image path normalizes the destination first, and the fill path maps a few
 * fixed raster codes to renderer fill calls.
 */
package com.belvovio.parser.internal.core.document.rendering.internal.emf;

import com.belvovio.parser.internal.core.document.rendering.internal.drawing.DrawingContext;
import com.belvovio.parser.internal.core.document.rendering.internal.exceptions.MetafileException;
import com.belvovio.parser.internal.core.document.rendering.internal.graphics.RasterMode;
import com.belvovio.parser.internal.core.document.rendering.internal.graphics.Renderer;
import com.belvovio.parser.internal.core.document.rendering.internal.imaging.Bitmap;
import com.belvovio.parser.internal.core.document.rendering.internal.io.ByteArrayReader;
import com.belvovio.parser.internal.core.document.rendering.internal.records.MetafileRecord;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

public final class BitmapOrRectRecord extends MetafileRecord {

    Rectangle frame;
    Rectangle destRect;
    int rasterOp;
    Point point;
    AffineTransform transform;
    Color color;
    int usage;
    Bitmap bitmap;

    @Override
    public void read(byte[] bb, int offset, int size) throws MetafileException, IOException {
        // Offsets stored in the record count from 8 bytes before the payload.
        int baseOffset = offset - 8;
        frame = ByteArrayReader.readRectangle(bb, offset);
        offset += 16;
        Point src = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        Dimension size2 = ByteArrayReader.readDimension(bb, offset);
        offset += 8;
        // The destination comes from the first point and size after the frame, payload bytes 16 to
        // 31.
        destRect = new Rectangle(src, size2);
        rasterOp = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        point = ByteArrayReader.readPoint(bb, offset);
        offset += 8;
        transform = ByteArrayReader.readTransform(bb, offset);
        offset += 24;
        color = ByteArrayReader.readColor(bb, offset);
        offset += 4;
        usage = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int offBmi = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbBmi = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int offBits = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int cbBits = ByteArrayReader.readInt(bb, offset);
        offset += 4;
        int start = baseOffset + offBmi;
        // Without bitmap data the record only fills the destination.
        if (offBmi != 0) {
            // When a header offset is present, both ranges are validated before decoding. An
            // offBmi of 0 skips even the bits range, whatever offBits and cbBits hold.
            checkRange(bb, start, cbBmi);
            checkRange(bb, baseOffset + offBits, cbBits);
            bitmap = new Bitmap();
            bitmap.decode(bb, start, cbBmi, baseOffset + offBits, cbBits);
        }

    }

    /**
     * Throws when the range leaves the array. A zero length starting exactly at bb.length passes,
     * and the long sum keeps huge starts from wrapping past the check.
     */
    private static void checkRange(byte[] bb, int start, int length) throws IOException {
        if (start < 0 || length < 0 || (long) start + length > bb.length) {
            throw new IOException("Bitmap data lies outside the record buffer");
        }
    }

    @Override
    public int getType() {
        return 76;
    }

    @Override
    public void draw(Renderer r, DrawingContext ctx, int mode) throws MetafileException {
        // img is assigned only on the bitmap path; the fill branch draws no image.
        BufferedImage img = null;
        if (bitmap != null) {
            img = bitmap.toImage();
            // Only the image path normalizes; the fills below receive destRect with any negative
            // size as read.
            Rectangle rect = normalizeRect(destRect);
            r.drawImage(rasterOp, img, rect, null);
        } else {
            // Raster codes are matched exactly, so any other code draws nothing when there is no
            // bitmap.
            if (rasterOp == 15728673) {
                r.patternFill(destRect);
            } else if (rasterOp == 5898313) {
                r.fillRect(RasterMode.PATTERN_INVERT, destRect);
            } else if (rasterOp == 10485961) {
                r.fillRect(RasterMode.PATTERN_AND, destRect);
            } else if (rasterOp == 11141161) {
                r.fillRect(RasterMode.DESTINATION, destRect);
            }
        }
    }

    // Turns a negative width or height into a positive one, moving the origin accordingly.
    private Rectangle normalizeRect(Rectangle rect) {
        int h = rect.height;
        int w = rect.width;
        // Returns the same instance when neither side is negative, so callers get no copy in that
        // case.
        if (h >= 0 && w >= 0) return rect;
        int nx = rect.x;
        int ny = rect.y;
        if (h < 0) {
            h = -h;
            ny -= h;
        }
        if (w < 0) {
            w = -w;
            nx -= w;
        }
        // Example: x 10, y 20, width -5, height 30 becomes x 5, y 20, width 5, height 30, covering
        // the same area.
        return new Rectangle(nx, ny, w, h);
    }
}
