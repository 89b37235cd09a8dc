package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.compression;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.dxt.BlockUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.dxt.DxtCodec;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.utils.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.formats.CompressionType;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.runtime.FormatUtils;

/**
 * Compression utility class.
 */
public final class CompressionUtils {
    ///#region Public Methods

    /**
     * Determines whether the specified value is a DXT1 magic number.
     *
     * @param value The value.
     * @return <c>true</c> if the specified value is DXT1 magic number; otherwise, <c>false</c>.
     */
    public static boolean isDxt1Magic(long value) {
        // "DXT1" four-character code
        return value == 827611204L;
    }

    /**
     * Gets the size of data of specified rectangle in compressed format.
     *
     * @param width  The width of rectangle.
     * @param height The height of rectangle.
     * @return Size of the data.
     */
    public static int getDataSize(int width, int height) {
        // Each 4x4 block takes 8 bytes: two 2-byte endpoints and a 4-byte index word. For example,
        // 10x6 gives 3x2 blocks, which is 48 bytes.
        return BlockUtils.getBlockCount(width) * BlockUtils.getBlockCount(height) * 8;
    }

    /**
     * Compresses specified pixel array to specified raw data using specified compression type.
     *
     * @param compression Compression type.
     * @param pixels      Pixel array.
     * @param rawData     Buffer for the compressed data.
     * @param rect        Area of image.
     */
    public static void compress(long compression, int[] pixels, byte[] rawData, RectangleBase rect) {
        // pixels holds rect width*height ARGB values, row by row. rawData needs getDataSize(width,
        // height) bytes, or writing runs past the end of the array.
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        if (rawData == null) {
            throw new ArgumentNullException("rawData");
        }
        // This is the same value isDxt1Magic tests. Any other compression type is rejected with
        // UnsupportedFormatException naming the type.
        if (compression == 827611204L) {
            DxtCodec.encode(pixels, rawData, rect);
        } else {
            throw new UnsupportedFormatException(Strings.format("Compression {0} is not supported",
                    FormatUtils.getName(CompressionType.class, compression)));
        }
    }

    /**
     * Decompresses data from specified raw data to specified pixel array using specified compression type.
     *
     * @param compression Compression type.
     * @param pixels      Pixel array.
     * @param rawData     Compressed data.
     * @param rect        Area of image.
     */
    public static void decompress(long compression, int[] pixels, byte[] rawData, RectangleBase rect) {
        if (pixels == null) {
            throw new ArgumentNullException("pixels");
        }
        if (rawData == null) {
            throw new ArgumentNullException("rawData");
        }
        // Only the value isDxt1Magic accepts is decoded. Every other type fails before any pixel
        // is touched.
        if (compression == 827611204L) {
            DxtCodec.decode(pixels, rawData, rect.copy());
        } else {
            throw new UnsupportedFormatException(Strings.format("Compression {0} is not supported",
                    FormatUtils.getName(CompressionType.class, compression)));
        }
    }

    ///#endregion
}
