/*
 * Turns each incoming block of scan rows into rgb24 bytes and hands them to an RgbByteWriter
 * wrapping the pixel sink. The color space code chosen at construction fixes both the source pixel
 * format and which branch render takes. Code 1 passes bytes through, and code 4 runs a two-stage
 * CMYK and color-transform path using the two streams. Codes 0, 2 and 3 use a generic pixel
 * converter.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.imaging.RenderKind;
import com.aspose.ms.palette.SubStream;
import com.aspose.ms.core.imaging.core.ColorTransformConverter;
import com.aspose.ms.imaging.pixelconversion.PixelConverter;
import com.aspose.ms.imaging.pixelconversion.PixelConverterFactory;
import com.aspose.ms.core.imaging.core.PixelRowConverter;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

class ScanlineTransformer implements RenderKind
{
    private final RgbByteWriter converter;
    private final int colorSpace;
    private final SeekableStream fallbackUpsampler;
    private final SeekableStream upsampler;
    private PixelFormat pixelFormat;

    public ScanlineTransformer(PixelSink target, int targetColorSpace, SeekableStream fallbackUpsampler, SeekableStream upsampler)
    {
        converter = new RgbByteWriter(target);

        colorSpace = targetColorSpace;
        this.fallbackUpsampler = fallbackUpsampler;
        this.upsampler = upsampler;
        // Codes outside 0 to 4 are rejected here, so render never meets an unknown code.
        switch (colorSpace)
        {
            case 0:
                pixelFormat = PixelFormat.gray8();
                break;
            case 1:
                pixelFormat = PixelFormat.rgb24();
                break;
            case 2:
                pixelFormat = PixelFormat.ycck32();
                break;
            case 3:
                pixelFormat = PixelFormat.cmyk32();
                break;
            case 4:
                pixelFormat = PixelFormat.rgba32();
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void render(Rectangle2 area, byte[] scanRow, Point2 srcOffset, Point2 dstOffset)
    {

        byte[] newScanRow;
        switch (colorSpace)
        {
            case 1: // RGB keep as is
                newScanRow = scanRow;
                break;
            case 4: //CMYK
            {
                // For a 10 × 2 area the input holds 80 bytes, the intermediate buffer 80 and the
                // output 60, three bytes per pixel out of four.
                newScanRow = new byte[scanRow.length / 4 * 3];
                byte[] buffer = new byte[scanRow.length];
                // The first pass takes four-byte rows at stride width × 4 into the buffer. The
                // second pass applies the color transform with upsampler, then fallbackUpsampler,
                // as its two streams.
                PixelRowConverter converter = new PixelRowConverter(area.getWidth(), area.getHeight(), area.getWidth() * 4, PixelFormat.cmyk32(), area.copy(), PixelFormat.rgb24(), area.getWidth() * 3);
                converter.convert(area.copy(), scanRow, 0, buffer, 0);
                ColorTransformConverter ctConverter = new ColorTransformConverter(area.getWidth(), area.getHeight(), area.getWidth() * 4, PixelFormat.cmyk32(), area.copy(), PixelFormat.rgb24(), area.getWidth() * 3, new SubStream(upsampler), new SubStream(fallbackUpsampler));
                ctConverter.convert(area.copy(), buffer, 0, newScanRow, 0);
                for (int i = 0; i < newScanRow.length; i++)
                {
                    // Output bytes are inverted as 255 − v before writing.
                    newScanRow[i] = (byte)(255 - (newScanRow[i] & 0xff));
                }

                break;
            }
            default:
                // Output is width × 3 × height bytes. The source stride is width times the bytes
                // per pixel of the format picked in the constructor, e.g. 10 for gray8 at width
                // 10.
                newScanRow = new byte[area.getWidth() * PixelFormat.rgb24().getBytesPerPixel() * area.getHeight()];
                PixelConverter ycckConverter = PixelConverterFactory.createConverter(area.getWidth(), area.getHeight(), area.getWidth() * pixelFormat.getBytesPerPixel(), null, pixelFormat, area.copy(), null, PixelFormat.rgb24(), area.getWidth() * PixelFormat.rgb24().getBytesPerPixel(), 0, null, null, 0);
                ycckConverter.convert(area.copy(), scanRow, 0, newScanRow, 0);
                break;
        }

        converter.render(area.copy(), newScanRow, srcOffset.copy(), dstOffset.copy());
    }
}
