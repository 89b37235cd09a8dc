/*
 * Picks and configures a TIFF codec from the directory's compression value, for a frame of the
 * given width and height. Fax, uncompressed and PackBits codecs are built from the directory
 * alone. LZW and Deflate codecs also receive sample layout and row stride. The JPEG branch writes
 * rows per strip and two extra entries into the directory before building its codec, so that call
 * changes its argument.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.arrays.IntArrayValue2;
import com.aspose.email.internal.arrays.ShortArrayValue;
import com.aspose.email.internal.rasterencoders.DeflateCodec;
import com.aspose.email.internal.rasterencoders.FaxCodec;
import com.aspose.email.internal.rasterencoders.JpegCodec;
import com.aspose.email.internal.rasterencoders.LzwCodec;
import com.aspose.email.internal.rasterencoders.PackBitsCodec;
import com.aspose.email.internal.rasterencoders.UncompressedCodec;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.codes.CompressionType;
import com.aspose.email.internal.operators.BitHelper;
import com.aspose.email.internal.tiff2.TiffDirectory;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/***
 * Tiff codec factory
 */
class TiffCodecFactory {
    /**
     * Creates the appropriate codec for specified directory.
     *
     * @param dir    The dir.
     * @param width  The width.
     * @param height The height.
     * @return Specific codec.
     */
    public static TiffCodec createCodec(TiffDirectory dir, int width, int height) {
        TiffCodec result;
        switch (dir.getCompression()) {
            // Compression values 2, 3 and 4 all share the fax codec.
            case 2:
            case 3:
            case 4:
                result = new FaxCodec(dir, width, height);
                break;
            case 1:
                result = new UncompressedCodec(dir, width, height);
                break;
            case 5: {
                LzwCodec lzwCodec = new LzwCodec(dir, width, height);
                lzwCodec.setPredictor(dir.getPredictor());
                lzwCodec.setSamplesPerPixel(BitHelper.toInt(Integer.valueOf(dir.getSamplesPerPixel()), 8));
                lzwCodec.setBitsPerSample(BitHelper.toInt(Integer.valueOf(dir.getBitsPerSample()[0]), 8));
                // Row stride counts samples, not pixels: width 100 with 3 samples per pixel gives
                // 300.
                lzwCodec.setRowStride(width * BitHelper.toInt(Integer.valueOf(dir.getSamplesPerPixel()), 8));
                // Only the LZW branch sets a predictor and a fixed code size of 8; the Deflate
                // branch below sets neither.
                lzwCodec.setCodeSize(8);
                result = lzwCodec;
            }
            break;
            case 7: {
                // Rows per strip is set to the full height, so the whole image becomes a single
                // strip.
                dir.setRowsPerStrip(BitHelper.toLong(Integer.valueOf(height), 9));
                ShortArrayValue jpegProc = new ShortArrayValue(530);
                jpegProc.setShorts(new short[]{2, 2});
                IntArrayValue2 jpegRestartInterval = new IntArrayValue2(284);
                jpegRestartInterval.setInts(new int[]{1});
                dir.addEntry(jpegProc);
                dir.addEntry(jpegRestartInterval);
                result = new JpegCodec(dir, width, height);
            }
            break;
            case 8:
            // Both 8 and 32946 build the same Deflate codec, with the same stride rule as LZW but
            // without BitHelper conversion.
            case 32946: {
                int iChannel = 1;
                DeflateCodec deflateCodec = new DeflateCodec(dir, width, height, true);
                deflateCodec.setSamplesPerPixel(dir.getSamplesPerPixel());
                deflateCodec.setBitsPerSample(dir.getBitsPerSample()[0]);
                deflateCodec.setRowStride(width * dir.getSamplesPerPixel());
                result = deflateCodec;
            }
            break;
            case 32773:
                result = new PackBitsCodec(dir, width, height);
                break;
            default:
                // Any other compression value ends here, and the message carries the
                // CompressionType name of that value.
                throw new ArgumentOutOfRangeException(StringUtil.concatAll(new String[]{Texts.get(""),
                        com.aspose.email.system.Enum.getName(CompressionType.class, dir.getCompression())}));
        }

        return result;
    }

}
