/*
 * Decodes, re-encodes and plays a record that draws a bitmap. read walks a 100-byte fixed body
 * holding rectangles, four mode bytes, an origin, a transform, a color, flags, image and palette
 * offsets and sizes, and a dimension, then hands the bitmap bytes to a CcittReader. writeTo lays
 * out the same body again with the bitmap placed right after it. playRecord maps the transformed
 * frame onto the destination and draws the reader's image through that mapping.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.shape;

import com.belvovio.parser.internal.core.drawing.imaging.metafile.bitmap.CcittReader;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.codec.ByteCodec;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.errors.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.records.BaseRecord;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.render.RecordWriter;
import com.belvovio.parser.internal.core.drawing.imaging.metafile.renderers.ImageRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;

/**
 * Record of type 114 that draws a bitmap through a transform onto a destination rectangle.
 */
public final class ImageRecord extends BaseRecord {

    // Record fields
    Rectangle source;
    /**
     * destination is read as a point followed by a dimension, unlike source, which goes through
     * readRect.
     */
    Rectangle destination;
    /**
     * These four single bytes are read and written in this order. An alphaMode of 1 asks
     * fixColorModel for an alpha channel.
     */
    byte mode;
    byte pad;
    byte colorMode;
    byte alphaMode;

    // Record fields
    Rectangle frame;

    // Record fields
    AffineTransform sourceTransform;
    Color color;
    int flags;

    // Image data
    CcittReader ccittReader;

    // Rendering
    private AffineTransform transform;

    @Override
    public int getType() {
        return 114;
    }

    @Override
    public int size() {
        // 100 is the fixed body traced in read (16 + 16 + 4 + 8 + 24 + 4 + 4 + 16 + 8), and
        // getSize adds the 8-byte header on top.
        return 100 + (ccittReader != null ? ccittReader.getSize() : 0);
    }

    @Override
    public void read(byte[] data, int start, int size) throws FormatException2, IOException {
        // r advances through the body while start stays fixed as the base for the stored offsets.
        int r = start;   // the begin position

        source = ByteCodec.readRect(data, r);
        r += 16;

        destination = new Rectangle(ByteCodec.readPoint(data, r), ByteCodec.readDimension(data, r + 8));
        r += 16;

        mode = data[r++];
        pad = data[r++];
        colorMode = data[r++];
        alphaMode = data[r++];

        Point origin = ByteCodec.readPoint(data, r);
        r += 8;

        sourceTransform = ByteCodec.readTransform(data, r);
        r += 24;

        color = ByteCodec.readColor(data, r);
        r += 4;

        flags = ByteCodec.readInt(data, r);
        r += 4;

        // Stored offsets count from the record top, 8 bytes before start, so 8 is subtracted here
        // and start is added below. For example, a stored 108 with start 1000 gives 100 and then
        // 1100, the first byte after the fixed body.
        int imageOffset = ByteCodec.readInt(data, r) - 8;
        r += 4;
        int imageSize = ByteCodec.readInt(data, r);
        r += 4;

        int paletteOffset = ByteCodec.readInt(data, r) - 8;
        r += 4;
        int paletteSize = ByteCodec.readInt(data, r);
        r += 4;

        Dimension dimension = ByteCodec.readDimension(data, r);
        r += 8;

        frame = new Rectangle(origin, dimension);

        // The offsets are stored relative to the top of the record making this the base
        paletteOffset += start;
        imageOffset += start;

        // Both ranges are checked before CcittReader reads them.
        checkRange(data, imageOffset, imageSize);
        checkRange(data, paletteOffset, paletteSize);

        // Convert to image
        ccittReader = new CcittReader();
        ccittReader.read(data, imageOffset, imageSize, paletteOffset, paletteSize);

        // This must follow ccittReader.read because it inspects the decoded image.
        fixColorModel();
    }

    private static void checkRange(byte[] data, int offset, int length) throws IOException {
        // A zero length passes regardless of offset, and a negative length always fails. With
        // data.length 200, offset 150 and length 60, 150 exceeds 140 and IOException is thrown.
        // Comparing against data.length - length avoids overflowing offset + length.
        if (length < 0 || (length > 0 && (offset < 0 || offset > data.length - length))) {
            throw new IOException("Image data exceeds the available data");
        }
    }

    @Override
    public int writeTo(byte[] data, int pos) {
        int r = pos - 8;    // the begin position

        ByteCodec.writeRect(data, pos, source);
        pos += 16;

        // destination goes out as a point and then a dimension, mirroring read.
        ByteCodec.writePoint(data, pos, destination.getLocation());
        pos += 8;
        ByteCodec.writeDimension(data, pos, destination.getSize());
        pos += 8;

        data[pos++] = mode;
        data[pos++] = pad;
        data[pos++] = colorMode;
        data[pos++] = alphaMode;

        // Only frame's location is written here; its size is written last, where read takes the
        // dimension.
        ByteCodec.writePoint(data, pos, frame.getLocation());
        pos += 8;

        ByteCodec.writeTransform(data, pos, sourceTransform);
        pos += 24;

        ByteCodec.writeColor(data, pos, color);
        pos += 4;

        ByteCodec.writeInt(data, pos, flags);
        pos += 4;

        int imageOffset = 0;
        int imageSize = 0;
        int paletteOffset = 0;
        int paletteSize = 0;

        // Without a reader, all four offset and size fields are written as zero.
        if (ccittReader != null) {
            // 108 is the 8-byte header plus the 100-byte body, so the image follows the body and
            // the palette follows the image; read subtracts the 8 again.
            imageOffset = 108;
            imageSize = ccittReader.getImageSize();

            paletteOffset = imageOffset + imageSize;
            paletteSize = ccittReader.getPaletteSize();
        }

        ByteCodec.writeInt(data, pos, imageOffset);
        pos += 4;

        ByteCodec.writeInt(data, pos, imageSize);
        pos += 4;

        ByteCodec.writeInt(data, pos, paletteOffset);
        pos += 4;

        ByteCodec.writeInt(data, pos, paletteSize);
        pos += 4;

        ByteCodec.writeDimension(data, pos, frame.getSize());
        pos += 8;

        // Store image & palette
        if (ccittReader != null) {
            // The reader writes the image and then the palette, and returns the end position,
            // which becomes this method's result.
            pos = ccittReader.write(data, pos);
        }

        return pos;
    }

    @Override
    public void playRecord(RecordWriter writer, Metafile metafile, int flags) throws FormatException2 {
        // The mapping is computed on the first play and reused afterwards; read does not clear it.
        if (transform == null) {
            // Map the transformed frame onto the destination rectangle
            Rectangle bounds = new Rectangle(frame);
            // bounds is the box around the frame after sourceTransform, and can be larger than the
            // frame when the transform rotates or shears.
            bounds = sourceTransform.createTransformedShape(bounds).getBounds();
            // Scales the bounds to the destination and shifts its corner onto the destination's
            // corner. For example, with bounds (0,0,100,50) and destination (10,20,200,100), the
            // scale is 2 in each direction and the offsets are 10 and 20.
            transform = new AffineTransform(
                destination.getWidth() / bounds.width, 0.0, 0.0,
                destination.getHeight() / bounds.height,
                destination.x - destination.getWidth() / bounds.width * bounds.x,
                destination.y - destination.getHeight() / bounds.height * bounds.y
            );
        }

        // The renderer is installed before the draw call that follows.
        writer.setRenderer(new ImageRenderer(this));
        // ccittReader is set here because read always creates it.
        writer.drawTransformedImage(ccittReader.getImage(), transform);
        writer.setRenderMode(-1);
    }

    /**
     * Copies the pixels into an ARGB image when alpha is requested but the image has none.
     */
    private void fixColorModel() {
        // This runs only when alphaMode is 1 and the decoded image has no alpha; otherwise the
        // image stays as decoded.
        if (!ccittReader.getImage().getColorModel().hasAlpha() && alphaMode == 1) {
            ccittReader.setImage(
                toArgb(ccittReader.getImage())
            );
        }
    }

    /**
     * Copies the int pixels unchanged, so the top byte of each source int becomes its alpha. The
     * source raster must be int-backed and no longer than the new one, or the cast or arraycopy
     * throws.
     */
    private BufferedImage toArgb(BufferedImage image) {
        BufferedImage imageARGB = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        DataBufferInt imageARGBBuffer = (DataBufferInt) imageARGB.getRaster().getDataBuffer();
        DataBufferInt imageBuffer = (DataBufferInt) image.getRaster().getDataBuffer();
        int[] dst = imageARGBBuffer.getData();
        int[] src = imageBuffer.getData();
        System.arraycopy(src, 0, dst, 0, src.length);
        return imageARGB;
    }

    public byte getColorMode() {
        return colorMode;
    }

    public byte getAlphaMode() {
        return alphaMode;
    }
}
