package com.belvovio.parser.internal.c.a.i.t.bitstream;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.imaging.bmp.BmpCompression;
import com.belvovio.parser.internal.external.library.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.external.library.imaging.system.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.dxt.Dxt1Codec;
import com.belvovio.parser.internal.c.a.i.t.dxt.DxtBlockMath;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 DXT family compression.
 */
public final class DxtCompression {

    /**
     Determines whether specific compression type is supported.

     @param compression   Compression type.
     @return true if the specified compression type is supported; otherwise,
     false.
     */
    public static boolean isSupportedCompression(long compression) {
        // Only this one compression value is accepted. compress and decompress test the same
        // constant, so all three must change together.
        return compression == 827611204;
    }

    /**
     Gets size of DXT compressed pixel data.

     @param width    Horizontal size of DXT compressed image.
     @param height   Vertical size of DXT compressed image.
     @return Size of the pixel data.
     */
    public static int getDataSize(int width, int height) {
        // Each dimension is rounded up to whole blocks and then multiplied by the packed block
        // size. Example: 10x6 gives 3x2 blocks, and 6 * 8 = 48 bytes.
        return DxtBlockMath.blockCount(width) * DxtBlockMath.blockCount(height)
                * Dxt1Codec.PACKED_BLOCK_SIZE_BYTES;
    }

    /**
     Compresses raw pixels.

     @param compression   Compression type.
     @param pixels        Source pixels in ARGB format.
     @param rawData      Output image data.
     @param rectangle    Bounds of the pixels.
     */
    public static void compress(long compression, int[] pixels, byte[] rawData, Rectangle2 rectangle) {
        // Only pixels and rawData are checked here. rawData needs getDataSize(width, height)
        // bytes, or the block writes run past its end.
        if (pixels == null) {
            throw new ArgumentNullException2("pixels");
        }
        if (rawData == null) {
            throw new ArgumentNullException2("rawData");
        }

        // Any other value throws, and the message formats the value through the BmpCompression
        // names.
        if (compression == 827611204) {
            Dxt1Codec.encodeImage(pixels, rawData, rectangle);
        } else {
            throw new NotSupportedException2(StringHelper.formatWithArgs(
                    "Compression {0} is not supported",
                    EnumFormatter.toString(BmpCompression.class, compression)));
        }
    }

    /**
     Decompresses raw (compressed) pixels.

     @param compression   Compression type.
     @param pixels        Output pixel colors in ARGB format.
     @param rawData      Raw packed pixels.
     @param rectangle    Bounds of the pixels.
     */
    public static void decompress(long compression, int[] pixels, byte[] rawData, Rectangle2 rectangle) {
        if (pixels == null) {
            throw new ArgumentNullException2("pixels");
        }
        if (rawData == null) {
            throw new ArgumentNullException2("rawData");
        }

        if (compression == 827611204) {
            // Decoding hands the codec rectangle.copy(), while compress passes the rectangle
            // itself.
            Dxt1Codec.decodeImage(pixels, rawData, rectangle.copy());
        } else {
            throw new NotSupportedException2(StringHelper.formatWithArgs(
                    "Compression {0} is not supported",
                    EnumFormatter.toString(BmpCompression.class, compression)));
        }
    }
}
