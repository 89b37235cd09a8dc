/*
 * Writes animation chunks. writeHeader emits the ANIM chunk, and each writeImage call emits one
 * ANMF frame chunk whose frame is encoded lossy or lossless into the same output. The frame header
 * is written twice, first with a zero length and again after encoding, so the output must allow
 * seeking back with setPosition.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.webp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.core.ChunkFields;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.core.ImageSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.format.EncodedImage;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.lossless.LosslessEncoder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.lossy.LossyEncoder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.util.ValueConversions;
import com.belvovio.parser.internal.c.a.pd.internal.io.ByteReader;

public class ImageChunkWriter {
    private final ByteReader output;

    public ImageChunkWriter(ByteReader output) {
        this.output = output;
    }

    public final void writeHeader(ImageSettings options) {
        output.write(ChunkFields.toBigEndianBytes(0x414E494D), 0, 4); // "ANIM"
        // The payload size is 6: 4 bytes of background colour plus 2 bytes of loop count.
        output.write(ChunkFields.toLittleEndianBytes(0x00000006), 0, 4);
        output.write(ChunkFields.toLittleEndianBytes(options.getBackgroundColor()), 0, 4);
        output.write(ChunkFields.toLittleEndianBytes(options.getLoopCount()), 0, 2);
    }

    public final void writeImage(EncodedImage image, ImageSettings options) {
        long startPos = output.getPosition();

        // placeholder header, rewritten once the encoded size is known
        writeImageHeader(image, 0);

        long codedStartPos = output.getPosition();
        // Lossy frames go through LossyEncoder with preset-0 options and the quality from
        // getQuality(true); lossless frames pass getQuality(false) to LosslessEncoder.
        if (options.isLossy()) {
            ByteReader writer = output;
            EncoderOptions settings = new EncoderOptions(0);
            settings.setGrayscale(false);
            settings.setQuality(options.getQuality(true));

            LossyEncoder encoder = new LossyEncoder(writer, settings.copy(), image.getEncodingContext());
            try {
                encoder.encode(image, image.getWidth(), image.getHeight());
            } finally {
                encoder.dispose();
            }
        } else {
            LosslessEncoder encoder = new LosslessEncoder(output, options.getQuality(false), image.getEncodingContext());
            try {
                encoder.encode(image.getPixels(), image.getWidth(), image.getHeight(), false);
            } finally {
                encoder.dispose();
            }
        }
        // The encoded length is the number of bytes written after the header, cast to int.
        long codedEndPos = output.getPosition();

        output.setPosition(startPos);
        writeImageHeader(image, (int)(codedEndPos - codedStartPos));
        // Returns to the end of the frame so the next write follows it.
        output.setPosition(codedEndPos);
    }

    private void writeImageHeader(EncodedImage image, int encodedLength) {
        output.write(ChunkFields.toBigEndianBytes(0x414E4D46), 0, 4); // "ANMF"
        // The chunk size counts the 16 frame-header bytes after this field (five 3-byte fields
        // plus one flag byte) plus the encoded data.
        output.write(ChunkFields.toLittleEndianBytes(encodedLength + 16), 0, 4);
        // Offsets are stored halved and width and height minus one, each in 3 little-endian bytes.
        output.write(ChunkFields.toLittleEndianBytes(image.getLeft() / 2), 0, 3);
        output.write(ChunkFields.toLittleEndianBytes(image.getTop() / 2), 0, 3);
        output.write(ChunkFields.toLittleEndianBytes(image.getWidth() - 1), 0, 3);
        output.write(ChunkFields.toLittleEndianBytes(image.getHeight() - 1), 0, 3);
        output.write(ChunkFields.toLittleEndianBytes(image.getDuration()), 0, 3);

        // Bit 0 is set for dispose-to-background and bit 1 when blending is off; for example,
        // disposing with no blending gives 3.
        byte header = (byte)(ValueConversions.toInt(image.isDisposeToBackground()) + (ValueConversions.toInt(!image.isBlending()) << 1));
        output.writeByte(header);
    }
}
