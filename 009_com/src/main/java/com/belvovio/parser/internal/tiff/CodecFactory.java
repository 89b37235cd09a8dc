/*
 * Builds the Codec that encodes a frame's pixels, chosen by the compression value in TiffOptions
 * and sized by the frame's width and height. Most codecs are only constructed. The LZW and Deflate
 * codecs also get their sample layout from the same options. The JPEG case writes back into the
 * options object, so creating that codec changes the caller's options. A compression value with no
 * case is rejected with ArgumentOutOfRangeException2; there is no default codec.
 */
package com.belvovio.parser.internal.tiff;

import com.belvovio.parser.internal.external.library.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.external.library.imaging.core.compression.CcittCodec;
import com.belvovio.parser.internal.external.library.imaging.core.compression.DeflateCodec;
import com.belvovio.parser.internal.external.library.imaging.core.compression.JpegCodec;
import com.belvovio.parser.internal.external.library.imaging.core.compression.LzwCodec;
import com.belvovio.parser.internal.external.library.imaging.core.compression.PackBitsCodec;
import com.belvovio.parser.internal.external.library.imaging.core.compression.UncompressedCodec;
import com.belvovio.parser.internal.c.a.i.t.imaging.encoding.TiffOptions;
import com.belvovio.parser.internal.external.library.imaging.core.enums.TiffCompression;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.tiff.values.SignedShortArrayValue;
import com.belvovio.parser.internal.tiff.values.UnsignedShortArrayValue;
import com.belvovio.parser.internal.runtime.EnumHelper;

class CodecFactory {
    public static Codec createCodec(TiffOptions options, int width, int height) {
        Codec codec;
        // Values 2, 3 and 4 share one codec, as do 8 and 32946, because each group falls through
        // to a single constructor call.
        switch (options.getCompression()) {
            case 1:
                codec = new UncompressedCodec(options, width, height);
                break;
            case 2:
            case 3:
            case 4:
                codec = new CcittCodec(options, width, height);
                break;
            case 5:
                LzwCodec lzwCodec = new LzwCodec(options, width, height);
                lzwCodec.setPredictor(options.getPredictor());
                lzwCodec.setSamplesPerPixel(TypeHelper.toInt(Integer.valueOf(options.getSamplesPerPixel()), 8));
                // Only the first bitsPerSample entry is read.
                lzwCodec.setBitsPerSample(TypeHelper.toInt(Integer.valueOf(options.getBitsPerSample()[0]), 8));
                // Samples per row is pixels times samples per pixel, so a row 100 pixels wide with
                // 3 samples per pixel gives 300.
                lzwCodec.setSamplesPerRow(width * TypeHelper.toInt(Integer.valueOf(options.getSamplesPerPixel()), 8));
                lzwCodec.setByteSize(8);
                codec = lzwCodec;
                break;
            case 32773:
                codec = new PackBitsCodec(options, width, height);
                break;
            case 7:
                // This changes the caller's options, and the value later becomes the strip size
                // that StripInfo reads.
                options.setRowsPerStrip(TypeHelper.toLong(Integer.valueOf(height), 9));
                SignedShortArrayValue colorMap = new SignedShortArrayValue(530);
                colorMap.setShorts(new short[]{2, 2});
                UnsignedShortArrayValue orientation = new UnsignedShortArrayValue(284);
                orientation.setInts(new int[]{1});
                options.setPalette(colorMap);
                options.setPalette(orientation);
                codec = new JpegCodec(options, width, height);
                break;
            case 8:
            case 32946:
                int flag = 1;
                DeflateCodec packedCodec = new DeflateCodec(options, width, height, true);
                packedCodec.setSamplesPerPixel(options.getSamplesPerPixel());
                packedCodec.setBitsPerSample(options.getBitsPerSample()[0]);
                packedCodec.setSamplesPerRow(width * options.getSamplesPerPixel());
                codec = packedCodec;
                break;
            default:
                // The message names the compression through EnumHelper instead of printing the raw
                // number.
                throw new ArgumentOutOfRangeException2(StringHelper.concatAll(new String[]{"codec not supported - Codec #",
                        EnumHelper.getName(TiffCompression.class, options.getCompression())}));
        }
        return codec;
    }
}
