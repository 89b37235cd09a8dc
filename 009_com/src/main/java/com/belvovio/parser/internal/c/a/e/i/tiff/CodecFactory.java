/*
 * Chooses and configures the TiffCodec that encodes a frame's pixel rows, using the compression
 * value stored in the given ImageDirectory. createCodec switches on that value and builds the
 * matching codec over the same directory and frame size. For LZW and Deflate it copies the sample
 * layout from the directory into the codec's settings, and the JPEG branch also rewrites tags in
 * the directory itself. A compression value not listed raises ArgumentOutOfRangeException2 and
 * never falls back to another codec.
 */
package com.belvovio.parser.internal.c.a.e.i.tiff;

import com.belvovio.parser.internal.vendor.lib.platform.imaging.codecs.CcittCodec;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.codecs.DeflateCodec;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.codecs.JpegCodec;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.codecs.LzwCodec;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.codecs.NoCompressionCodec;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.codecs.PackBitsCodec;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.enums.TiffCompression;
import com.belvovio.parser.internal.vendor.lib.platform.imaging.interop.NumericConverter;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.ImageDirectory;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedShortArrayValue;
import com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UnsignedShortArrayValue;
import com.belvovio.parser.internal.vendor.lib.platform.system.EnumHelper;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

class CodecFactory {

    /**
     * The caller's directory object is handed to the returned codec and changed in place in the
     * JPEG case, so those tag changes are still present when the directory is written later.
     */
    public static TiffCodec createCodec(ImageDirectory imageDirectory, int width, int height) {
        TiffCodec codec;
        switch (imageDirectory.getCompression()) {
            case 1:
                codec = new NoCompressionCodec(imageDirectory, width, height);
                break;
            case 2:
            case 3:
            // Values 2, 3 and 4 all build the same CcittCodec class, and only the directory passed
            // in differs between them.
            case 4:
                codec = new CcittCodec(imageDirectory, width, height);
                break;
            case 5:
                LzwCodec lzwCodec = new LzwCodec(imageDirectory, width, height);
                lzwCodec.setPredictor(imageDirectory.getPredictor());
                lzwCodec.setSamplesPerPixel(NumericConverter.toInt(Integer.valueOf(imageDirectory.getSamplesPerPixel()), 8));
                // Only the first bits-per-sample entry is read, so a directory listing several
                // depths is encoded with the first one's depth.
                lzwCodec.setBitsPerSample(NumericConverter.toInt(Integer.valueOf(imageDirectory.getBitsPerSample()[0]), 8));
                // Row stride is width times samples per pixel, so 100 pixels of 3 samples give
                // 300, and the bit depth is not part of this product.
                lzwCodec.setRowStride(width * NumericConverter.toInt(Integer.valueOf(imageDirectory.getSamplesPerPixel()), 8));
                lzwCodec.setInitialCodeBits(8);
                codec = lzwCodec;
                break;
            case 7:
                // JPEG output is written as one strip holding every row. Rows per strip becomes
                // the full height, and subsampling 2,2 and planar configuration 1 are stored in
                // the directory before the codec is built, so the codec sees them.
                imageDirectory.setRowsPerStrip(NumericConverter.toLong(Integer.valueOf(height), 9));
                SignedShortArrayValue subSamplingTag = new SignedShortArrayValue(530);
                subSamplingTag.setValues(new short[] {2, 2});
                UnsignedShortArrayValue planarConfigurationTag = new UnsignedShortArrayValue(284);
                planarConfigurationTag.setValues(new int[] {1});
                imageDirectory.setTag(subSamplingTag);
                imageDirectory.setTag(planarConfigurationTag);
                codec = new JpegCodec(imageDirectory, width, height);
                break;
            case 8:
            // Both values build the same DeflateCodec. Unlike the LZW branch, no predictor is set,
            // and the sample counts are passed straight through without NumericConverter.
            case 32946:
                int predictor = 1;
                DeflateCodec deflateCodec = new DeflateCodec(imageDirectory, width, height, true);
                deflateCodec.setSamplesPerPixel(imageDirectory.getSamplesPerPixel());
                deflateCodec.setBitsPerSample(imageDirectory.getBitsPerSample()[0]);
                deflateCodec.setRowStride(width * imageDirectory.getSamplesPerPixel());
                codec = deflateCodec;
                break;
            case 32773:
                codec = new PackBitsCodec(imageDirectory, width, height);
                break;
            default:
                // The message names the value through the TiffCompression enum, so an unknown code
                // is reported by its enum name.
                throw new ArgumentOutOfRangeException2(
                        InternalStrings.concatAll(new String[] {"codec not supported - Codec #",
                                EnumHelper.getName(TiffCompression.class, imageDirectory.getCompression())}));
        }
        return codec;
    }
}
