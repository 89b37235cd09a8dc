/*
 * Picks the pixel codec for a TIFF image from the compression code in the options and returns it
 * as a TiffPixelDecoder sized to the given width and height. Only the LZW and deflate branches
 * configure the codec further from the options. Every other listed code just constructs its codec,
 * and an unlisted code throws ArgumentOutOfRangeException.
 */
package com.aspose.email.internal.codec2;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.rawcodec.ChunkedCodec;
import com.aspose.email.internal.rawcodec.PassthroughCodec;
import com.aspose.email.internal.tiff2.TiffPixelDecoder;
import com.aspose.email.internal.tiffcodec.ChunkyCodec;
import com.aspose.email.internal.tiffcodec.JpegCodec;
import com.aspose.email.internal.tiffcodec.LzwCodec;
import com.aspose.email.internal.tiffcodec.PackBitsCodec;
import com.aspose.email.internal.tiffconstants.TiffCompressions;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class CodecFactory
{
    public static TiffPixelDecoder createCodec(ImageOptions options, int width, int height)
    {
        TiffPixelDecoder r1;
        switch (options.getCompression())
        {
            // Code 1 is uncompressed in TIFF, so the pass-through writer is used.
            case 1:
                r1 = new PassthroughCodec(options, width, height);
            	break;
            case 2: 
            case 3: 
            case 4:
                r1 = new ChunkyCodec(options, width, height);
            	break;
            case 5:
            {
                LzwCodec codec = new LzwCodec(options, width, height);
                codec.setPredictor(options.getPredictor());
                // Bits per sample and width are masked to 16 bits so they read as unsigned, and
                // only the first entry of the widths array is used. The row stride is width times
                // bits per sample, so 100 pixels at 8 bits give 800.
                codec.setBitsPerSample(options.getBitsPerSample() & 65535);
                codec.setWidth(options.getWidths()[0] & 65535);
                codec.setRowStride(width * (options.getBitsPerSample() & 65535));
                codec.setBitDepth(8);
                r1 = codec;
            }
            	break;
            case 6: 
            case 7:
                r1 = new JpegCodec(options, width, height);
            	break;
            // Both TIFF deflate codes, 8 and 32946, share the chunked deflate writer, created with
            // its compressed flag set.
            case 8: 
            case 32946:
            {
                ChunkedCodec codec2 = new ChunkedCodec(options, width, height, true);
                codec2.setBitDepth(options.getBitsPerSample() & 65535);
                codec2.setWidth(options.getWidths()[0] & 65535);
                codec2.setHeight(width * (options.getBitsPerSample() & 65535));
                r1 = codec2;
            }
            	break;
            case 32773:
                r1 = new PackBitsCodec(options, width, height);
            	break;
            default:
            	// The exception text carries the code as rendered by EnumExtensions against
            	// TiffCompressions.
            	throw new ArgumentOutOfRangeException(StringUtil.concat(new String[] { "codec not supported - Codec #", EnumExtensions.toString(TiffCompressions.class, options.getCompression()) }));
        }
        return r1;
    }

}
