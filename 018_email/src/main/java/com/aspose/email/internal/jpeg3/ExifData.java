/*
 * Reads and writes the JFIF header segment of a JPEG stream and keeps its fields: density units, X
 * and Y density, a packed version and an optional uncompressed RGB thumbnail held as a JpegImage.
 * readJfif expects the stream positioned at the segment marker and leaves it just past the
 * segment. writeJfif emits the segment to a ByteSink.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.tiling.ArrayCopies;
import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.tiling.FrameRectangle;

public class ExifData {
    private byte thumbWidth;
    private byte thumbHeight;
    private short version;
    private byte densityUnits;
    private short xDensity;
    private short yDensity;
    /**
     * Null unless readJfif found nonzero thumbnail dimensions; writeJfif tests it to decide
     * whether to emit pixels.
     */
    private JpegImage thumbnail = null;
    /**
     * Five identifier bytes with the terminator, the same count readJfif reads before its prefix
     * check.
     */
    public static final byte[] JFIF_SIGNATURE = {74, 70, 73, 70, 0};

    public ExifData() {
    }

    public JpegImage getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbWidth(byte value) {
        this.thumbWidth = value;
    }

    public void setThumbHeight(byte value) {
        this.thumbHeight = value;
    }

    public void setVersion(short value) {
        this.version = value;
    }

    public void setDensityUnits(byte value) {
        this.densityUnits = value;
    }

    public void setXDensity(short value) {
        this.xDensity = value;
    }

    public void setYDensity(short value) {
        this.yDensity = value;
    }

    public static ExifData readJfif(ByteStreamWrapper jpegDataInput) {
        ExifData generalProperties = null;
        jpegDataInput.readByte();
        jpegDataInput.readByte();
        // Position is taken at the length field, and the length counts its own two bytes, so
        // position plus length lands right after the segment.
        long position = jpegDataInput.getPosition();
        int segmentLength = ((jpegDataInput.readByte() & 255) << 8) | (jpegDataInput.readByte() & 255);
        byte[] buffer = new byte[5];
        // Only the decoded prefix is compared, so the fifth byte may be anything; a segment that
        // does not match returns null.
        jpegDataInput.readBytes(buffer);
        String identifier = EncodingProvider.getUtf8().getString(buffer, 0, buffer.length);
        try {
            if (StringHelper.startsWith(identifier, "JFIF")) {
                generalProperties = new ExifData();
                int versionMajor = jpegDataInput.readByte();
                int versionMinor = jpegDataInput.readByte();
                generalProperties.densityUnits = (byte) jpegDataInput.readByte();
                int xDensityValue = (jpegDataInput.readByte() << 8) + jpegDataInput.readByte();
                int yDensityValue = (jpegDataInput.readByte() << 8) + jpegDataInput.readByte();
                generalProperties.xDensity = (short) xDensityValue;
                generalProperties.yDensity = (short) yDensityValue;
                int thumbX = jpegDataInput.readByte();
                int thumbY = jpegDataInput.readByte();
                // A thumbnail is built only when both dimensions are nonzero; each pixel reads
                // three bytes, so a 4x2 thumbnail consumes 24.
                if (thumbY != 0 && thumbX != 0) {
                    int pixelCount = thumbY * thumbX;
                    int[] pixels = ArrayCopies.newIntArray(pixelCount);
                    for (int i = 0; i < pixelCount; i++) {
                        // Opaque ARGB from the stored RGB triplet
                        pixels[i] = (int) ((((long) (jpegDataInput.readByte() << 16)) + ((long) (jpegDataInput.readByte() << 8)) + ((long) jpegDataInput.readByte())) + 4278190080L);
                    }
                    generalProperties.thumbnail = new JpegImage(thumbX, thumbY);
                    generalProperties.thumbnail.setArgbPixels(new FrameRectangle(0, 0, thumbX, thumbY), pixels);
                }
                generalProperties.setThumbWidth((byte) thumbY);
                generalProperties.setThumbHeight((byte) thumbX);
                // Version is packed with major in the high byte, so major 1 and minor 2 give 258.
                generalProperties.setVersion((short) ((versionMajor << 8) + versionMinor));
            }
            return generalProperties;
        } finally {
            // Runs even when parsing throws or the identifier does not match, so the caller always
            // resumes at the next segment; origin 0 makes the seek absolute.
            jpegDataInput.seek(((long) (segmentLength & 65535)) + position, 0);
        }
    }

    static void writeJfif(ExifData jpegExifData, ByteSink jpegBitWriter) {
        // APP0 marker
        jpegBitWriter.writeByte((byte) -1);
        jpegBitWriter.writeByte((byte) -32);
        // Length is 16 fixed bytes plus three per thumbnail pixel, so a 4x2 thumbnail gives 40.
        jpegBitWriter.writeUInt16((jpegExifData.thumbnail != null ? (3 * jpegExifData.thumbnail.getWidth()) * jpegExifData.thumbnail.getHeight() : 0) + 16);
        jpegBitWriter.writeByte((byte) 74);
        jpegBitWriter.writeByte((byte) 70);
        jpegBitWriter.writeByte((byte) 73);
        jpegBitWriter.writeByte((byte) 70);
        jpegBitWriter.writeByte((byte) 0);
        // Both version bytes are written as constants, not taken from the version field.
        jpegBitWriter.writeByte((byte) 1);
        jpegBitWriter.writeByte((byte) 1);
        jpegBitWriter.writeByte(jpegExifData.densityUnits);
        jpegBitWriter.writeUInt16(jpegExifData.xDensity);
        jpegBitWriter.writeUInt16(jpegExifData.yDensity);
        if (jpegExifData.thumbnail != null) {
            jpegBitWriter.writeByte(jpegExifData.thumbHeight);
            jpegBitWriter.writeByte(jpegExifData.thumbWidth);
            int[] pixels = jpegExifData.getThumbnail().getArgbPixels(new FrameRectangle(0, 0, jpegExifData.thumbnail.getWidth(), jpegExifData.thumbnail.getHeight()));
            for (int pixel : pixels) {
                // Alpha is dropped; only the RGB triplet is stored per pixel.
                jpegBitWriter.writeByte((byte) ((pixel >> 16) & 255));
                jpegBitWriter.writeByte((byte) ((pixel >> 8) & 255));
                jpegBitWriter.writeByte((byte) (pixel & 255));
            }
            return;
        }
        // Without a thumbnail, two zero dimension bytes end the segment, matching the 16-byte
        // length.
        jpegBitWriter.writeByte((byte) 0);
        jpegBitWriter.writeByte((byte) 0);
    }
}
