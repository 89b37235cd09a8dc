/*
 * Holds the fields of a JFIF APP0 segment (density units, horizontal and vertical density, version
 * and an optional uncompressed RGB thumbnail) and converts them to and from a JPEG byte stream.
 * readJfifHeader parses a segment whose identifier is JFIF into a new instance, returns null for
 * any other identifier, and always leaves the stream positioned after the segment. writeJfifHeader
 * emits the segment from an instance and rebuilds its length from the thumbnail size. The
 * thumbnail is kept as a JpegWriter: pixels are packed into it on read and read back out of it on
 * write.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.SubStream;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

/**
 * The JFIF Header contains the properties in JFIF files of JPEG format.
 */
public class JfifHeader {
    /**
     * The five identifier bytes of a JFIF segment, the letters followed by a zero terminator, in
     * the same form that readJfifHeader compares and writeJfifHeader writes.
     */
    public static final byte[] jfifSignature = new byte[]
            {
                    (byte) 'J', (byte) 'F', (byte) 'I', (byte) 'F', (byte) 0
            };
    private byte densityUnits;

    /**
     * Gets the density units.
     * 0 = No units
     * 1 = Pixels/inch
     * 2 = Pixels/centimeter
     */
    public byte getDensityUnits() {
        return densityUnits;
    }

    /**
     * Sets the density units.
     * 0 = No units
     * 1 = Pixels/inch
     * 2 = Pixels/centimeter
     */
    public void setDensityUnits(byte value) {
        densityUnits = value;
    }

    /**
     * Null when the segment carries no thumbnail; readJfifHeader creates one only when both stored
     * dimensions are nonzero, and writeJfifHeader writes zero dimensions when it is null.
     */
    private JpegWriter thumbnail = null;

    /**
     * Gets a JpegWriter thumbnail image.
     */
    public JpegWriter getThumbnail() {
        return thumbnail;
    }

    /**
     * Sets a JpegWriter thumbnail image.
     */
    public void setThumbnail(JpegWriter value) {
        thumbnail = value;
    }

    private byte thumbnailHeight;

    /**
     * Gets the JpegWriter thumbnail height.
     */
    public byte getThumbnailHeight() {
        return thumbnailHeight;
    }

    /**
     * Sets the JpegWriter thumbnail image height.
     */
    public void setThumbnailHeight(byte value) {
        thumbnailHeight = value;
    }

    private byte thumbnailWidth;

    /**
     * Gets the JpegWriter thumbnail width.
     */
    public byte getThumbnailWidth() {
        return thumbnailWidth;
    }

    /**
     * Sets the JpegWriter thumbnail image width.
     */
    public void setThumbnailWidth(byte value) {
        thumbnailWidth = value;
    }

    /**
     * Major version in the high byte and minor version in the low byte, so version 1.2 is stored
     * as 0x0102 (258).
     */
    private short version;

    public short getVersion() {
        return version;
    }

    public void setVersion(short value) {
        version = value;
    }

    /**
     * Holds the 16-bit big-endian density as read from the segment, cast to short.
     */
    private short xDensity;

    public short getXDensity() {
        return xDensity;
    }

    public void setXDensity(short value) {
        xDensity = value;
    }

    private short yDensity;

    public short getYDensity() {
        return yDensity;
    }

    public void setYDensity(short value) {
        yDensity = value;
    }

    /**
     * Expects the stream to be at an APPn marker; the two marker bytes are consumed but not
     * checked, so the caller must select the segment.
     */
    public static JfifHeader readJfifHeader(SubStream stream) {
        JfifHeader jfif = null;

        // Read the APPx marker
        byte marker1 = (byte) stream.readByte3();
        byte marker2 = (byte) stream.readByte3();

        // The position after the marker is the start of the length field. Because a JFIF length
        // counts its own two bytes, startPos plus the length lands exactly on the next marker.
        long startPos = stream.getPosition();

        // Read the Application Marker size
        int segmentLength = ((byte) stream.readByte3() & 0xFF) << 8 | (byte) stream.readByte3() & 0xFF;

        // Read the Application Identifier
        byte[] buff = new byte[5];
        stream.readBuffer(buff);
        // Only the first four bytes are decoded and the fifth is dropped, so a match needs exactly
        // the letters JFIF followed by any fifth byte.
        String identifier = CodePageEncoding.getUtf8Encoding().getString(buff, 0, buff.length - 1);

        // The finally block repositions the stream even if parsing throws, and it also skips
        // non-JFIF segments, for which null is returned.
        try {
            if (StringHelper.equals(identifier, "JFIF")) {
                // JFIF header

                jfif = new JfifHeader();

                // Read JFIF version (major/minor)
                int majorVersion = stream.readByte3();
                int minorVersion = stream.readByte3();

                jfif.densityUnits = (byte) stream.readByte3();

                // Densities are big-endian 16-bit values; for example, bytes 0x01 0x2C give 300.
                int xDensity = (stream.readByte3() << 8) + stream.readByte3();
                int yDensity = (stream.readByte3() << 8) + stream.readByte3();

                jfif.xDensity = (short) xDensity;
                jfif.yDensity = (short) yDensity;

                int thumbstuffWidth = stream.readByte3();
                int thumbstuffHeight = stream.readByte3();

                // Read the thumbnail JpegWriter
                if (thumbstuffHeight != 0 && thumbstuffWidth != 0) {
                    // The thumbnail is stored as width times height RGB triples with no
                    // compression, so a 4x3 thumbnail takes 36 bytes.
                    int pixelCount = thumbstuffHeight * thumbstuffWidth;
                    int[] colors = ArrayAllocator.allocateInts(pixelCount);

                    for (int i = 0; i < pixelCount; i++) {
                        int r = stream.readByte3();
                        int g = stream.readByte3();
                        int b = stream.readByte3();
                        // Packs each triple into an opaque ARGB int; r 0x12, g 0x34, b 0x56
                        // becomes 0xFF123456.
                        colors[i] = (int) (0xFF000000L + (r << 16) + (g << 8) + (b));
                    }

                    jfif.thumbnail = new JpegWriter(thumbstuffWidth, thumbstuffHeight);
                    // The packed pixels are written into a fresh JpegWriter that covers the whole
                    // thumbnail.
                    jfif.thumbnail.writePixels(new Rectangle2(0, 0, thumbstuffWidth, thumbstuffHeight), colors);
                }

                // The dimensions are stored even when the thumbnail was skipped because one of
                // them is zero.
                jfif.setThumbnailHeight((byte) thumbstuffHeight);
                jfif.setThumbnailWidth((byte) thumbstuffWidth);
                jfif.setVersion((short) ((majorVersion << 8) + minorVersion));
            }
        } finally {
            // Move to the beginning of the next marker on the stream
            stream.seek(startPos + (segmentLength & 0xFFFF), 0);
        }

        return jfif;
    }

    /**
     * Writes the JFIF header to the JPEG stream.
     *
     * @param jfif The JfifHeader to write.
     * @param stream The output stream.
     */
    static void writeJfifHeader(JfifHeader jfif, JpegStream stream) {
        // Writes the APP0 marker FF E0 followed by the segment; the caller must pass a non-null
        // header.
        stream.writeByte((byte) 0xFF);
        stream.writeByte((byte) 0xE0);
        // The length covers the length field (2), identifier (5), version (2), units (1), two
        // densities (4) and thumbnail dimensions (2), a total of 16, plus three bytes per
        // thumbnail pixel, so a 10x10 thumbnail gives 316.
        stream.writeUInt16(16 + (jfif.thumbnail != null ? jfif.thumbnail.getHeight() * jfif.thumbnail.getWidth() * 3 : 0));
        stream.writeByte((byte) 'J');
        stream.writeByte((byte) 'F');
        stream.writeByte((byte) 'I');
        stream.writeByte((byte) 'F');
        stream.writeByte((byte) 0);
        // The version is always written as 1.1; the header's version field is not consulted.
        stream.writeByte((byte) 1);
        stream.writeByte((byte) 1);
        stream.writeByte(jfif.densityUnits);
        stream.writeUInt16(jfif.xDensity);
        stream.writeUInt16(jfif.yDensity);
        if (jfif.thumbnail != null) {
            // Width and height each take one byte, so only their low eight bits are written.
            stream.writeByte((byte) jfif.thumbnail.getWidth());
            stream.writeByte((byte) jfif.thumbnail.getHeight());
            // Pixels are read back from the thumbnail writer and emitted as R, G, B bytes, with
            // the alpha byte dropped.
            int[] pixels = jfif.getThumbnail().readPixels(new Rectangle2(0, 0, jfif.thumbnail.getWidth(), jfif.thumbnail.getHeight()));
            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                stream.writeByte((byte) ((pixel >> 16) & 0xFF));
                stream.writeByte((byte) ((pixel >> 8) & 0xFF));
                stream.writeByte((byte) (pixel & 0xFF));
            }
        } else {
            // Zero width and height mark a segment without thumbnail data, which matches the
            // 16-byte length written above.
            stream.writeByte((byte) 0);
            stream.writeByte((byte) 0);
        }
    }
}
