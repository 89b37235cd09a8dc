/*
 * Converts each incoming sample block into the layout given by ByteSource.format1 and hands the
 * result, with copies of its block size and span, to a ColorDecoder built around the DCT decoder.
 * The pixel format code fixed at construction chooses the path. Code 1 data is forwarded as it is,
 * code 5 data is decoded as four-byte pixels and reduced to three bytes each, and codes 0, 3 and 4
 * are resampled from their own format. The two byte streams are used only on the code 5 path,
 * where they feed the pixel transform filter.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.drawing.core.BlockSink;
import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.DctDecoder;
import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.image.codec.ImageResampler;
import com.aspose.ms.image.codec.PixelTransformFilter;
import com.aspose.ms.image.codec.YccaDecoder;
import com.aspose.slides.internal.drawing.ArgumentOutOfRangeException2;
import com.aspose.slides.internal.system.io.ByteStream;
import com.aspose.slides.internal.internal.Operators;

/**
 * Converts sample blocks of the given pixel format and passes
 * them on to the color decoder.
*/
class PixelFormatConverter implements BlockSink {
    private final ByteStream sink;
    private final ColorDecoder colorDecoder;
    private final int pixelFormatCode;
    private final ByteStream rgbSink;
    private ByteSource outFormat;

    /**
     Constructs the pixel format converter with specified decoder and parameters.
     @param dctDecoder The decoder used by the color decoder.
     @param pixelFormatCode The pixel format code.
     @param rgbSink The RGB output stream.
     @param sink The primary output stream.
    */
    public PixelFormatConverter(DctDecoder dctDecoder, int pixelFormatCode,
                                 ByteStream rgbSink, ByteStream sink) {
        colorDecoder = new ColorDecoder(dctDecoder);

        this.pixelFormatCode = pixelFormatCode;
        this.rgbSink = rgbSink;
        this.sink = sink;

        // Only codes 0, 1, 3, 4 and 5 are accepted. Any other value, including 2, fails here, so
        // writeBlock never meets an unknown format.
        switch (this.pixelFormatCode) {
            case 0:
                outFormat = ByteSource.format0();
                break;
            case 1:
                outFormat = ByteSource.format1();
                break;
            case 3:
                outFormat = ByteSource.format3();
                break;
            case 4:
                outFormat = ByteSource.format4();
                break;
            case 5:
                outFormat = ByteSource.format5();
                break;
            default:
                throw new ArgumentOutOfRangeException2("pixelFormat");
        }
    }

    @Override
    public void writeBlock(Rectangle2 region, byte[] sampleData, IntDimensions blockSize, IntDimensions blockSpan) {
        byte[] outData;

        switch (pixelFormatCode)
        {
            case 1:
                outData = sampleData;
                break;

            case 5: {
                // Four input bytes per pixel become three, so a 10 by 2 region with 80 sample
                // bytes yields 60 output bytes.
                outData = new byte[(sampleData.length / 4) * 3];
                byte[] converted = new byte[sampleData.length];
                // The YCCA decoder writes into a buffer the size of the input. The filter then
                // reads that buffer, using both streams, to produce the three-byte output.
                YccaDecoder converter = new YccaDecoder(region.getWidth(), region.getHeight(), region.getWidth() * 4, ByteSource.format4(), region.getRegion(),
                        ByteSource.format1(), region.getWidth() * 3);
                converter.decode(region.getRegion(), sampleData, 0, converted, 0);

                PixelTransformFilter filter = new PixelTransformFilter(region.getWidth(), region.getHeight(), region.getWidth() * 4, ByteSource.format4(), region.getRegion(),
                    ByteSource.format1(), region.getWidth() * 3, new OffsetStream(this.sink), new OffsetStream(rgbSink));
                filter.apply(region.getRegion(), converted, 0, outData, 0);
                // invert every channel value
                for (int i = 0; i < outData.length; i++) {
                    outData[i] = Operators.clampToBits(Operators.roundShiftRight(255, 6) - Operators.roundShiftRight(outData[i], 6), 9);
                }
                break;
            }
            default: {
                // The output is sized from format1's bytes per pixel, while the source stride uses
                // outFormat's bytes per pixel, so the resampler converts between the two pixel
                // widths.
                outData = new byte[region.getWidth() * ByteSource.format1().getBytesPerPixel() * region.getHeight()];
                ImageResampler resampler = ImageResampler.create(region.getWidth(), region.getHeight(), region.getWidth() * outFormat.getBytesPerPixel(),
                        null, outFormat, region.getRegion(), null, ByteSource.format1(), region.getWidth() * ByteSource.format1().getBytesPerPixel(),
                        0, null, null, 0);
                resampler.resample(region.getRegion(), sampleData, 0, outData, 0);
            }
        }
        // Every path ends here, and the size and span are copied before they are passed on.
        colorDecoder.writeBlock(region.getRegion(), outData, blockSize.copy(), blockSpan.copy());
    }
}
