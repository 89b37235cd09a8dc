/*
 * Decodes a requested rectangle of a JPEG frame band by band and pushes each band's pixels to a
 * renderer sink. The constructor picks the target format, defaulting to the decoder's own header,
 * and decides once whether conversion is needed. decode clips the area to the frame and walks the
 * bands that overlap it. Four-channel sources go through a CMYK and ICC color transform to rgb24
 * before the general pixel converter runs.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ImageDecoder;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.imaging.RenderKind;
import com.aspose.ms.palette.SubStream;
import com.aspose.ms.core.imaging.core.ColorTransformConverter;
import com.aspose.ms.imaging.pixelconversion.PixelConverter;
import com.aspose.ms.imaging.pixelconversion.PixelConverterFactory;
import com.aspose.ms.core.imaging.core.PixelRowConverter;
import com.aspose.ms.imaging.codec.jpeg.codec.decoder.ImageTileDecoder;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.IntMath;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.Limits;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;

class JpegImageReader implements ImageDecoder
{
    private final ImageTileDecoder image;
    private final RenderKind sink;
    private final RasterOptions targetColorSpace;
    private final boolean needsConversion;

    public JpegImageReader(ImageTileDecoder image, RenderKind sink, RasterOptions targetColorSpace)
    {
        this.image = image;
        this.sink = sink;

        // When getPosition() returns 4, an ICC profile with a stream is required, and construction
        // fails with ArgumentException without one.
        if (this.image.getPosition() == 4 && (this.image.getState().getIccProfile() == null || this.image.getState().getIccProfile().getStream() == null))
        {
            throw new ArgumentException("This is ycck image. RGB icc profile required. Please, reload image with JpegLoadOptions.");
        }

        RasterOptions target = targetColorSpace;
        if (target == null)
        {
            target = this.image.getHeader();
        }

        this.targetColorSpace = target;
        // Conversion is needed only when channel counts differ, e.g. a four-channel source into a
        // three-channel target; two formats with equal channel counts pass through unconverted.
        needsConversion = targetColorSpace != null && !(this.image.getHeader().getFormat().getChannelCount() == targetColorSpace.getFormat().getChannelCount());
    }

    @Override
    public void decode(Rectangle2 area)
    {
        // The decoder is rewound and its frames decoded from the stored frame data before
        // prepareFrameSize and before any frame header size is read.
        image.rewind();
        try
        {
            image.decodeFrames(image.getState().getFrameData().getStream(), area.copy());

            image.prepareFrameSize();

            // Clips the area to the frame, reading width and height as unsigned 16-bit values, and
            // writes the result back into the caller's rectangle.
            Rectangle2.intersect(new Rectangle2(0, 0, image.getState().getFrameHeader().getWidth() & 0xffff, image.getState().getFrameHeader().getHeight() & 0xffff), area.copy()).copyTo(area);

            // A band is blockHeight × Limits.BitsPerByte pixels tall. With a band height of 16, y
            // 20 and height 30 give first band 1 and ceil(50 / 16) − 1 = 3 bands: bands 1, 2 and
            // 3.
            int blockRowFirst = area.getY() / (image.getState().getFrameHeader().getBlockHeight() * Limits.BitsPerByte);
            int blockRows = IntMath.divideCeil(area.getY() + area.getHeight(), image.getState().getFrameHeader().getBlockHeight() * Limits.BitsPerByte) - blockRowFirst;

            for (int ndx = blockRowFirst; ndx < blockRowFirst + blockRows; ndx++)
            {
                // Each band is cut to the clipped area so edge bands render only their overlap; an
                // empty overlap is skipped.
                Rectangle2 scanArea = Rectangle2.intersect(new Rectangle2(0, ndx * image.getState().getFrameHeader().getBlockHeight() * Limits.BitsPerByte, image.getState().getFrameHeader().getWidth(), image.getState().getFrameHeader().getBlockHeight() * Limits.BitsPerByte).copy(), area.copy()).copy();
                if (scanArea.getHeight() == 0 || scanArea.getWidth() == 0)
                {
                    continue;
                }

                byte[] scanRow = image.renderPixels(scanArea.copy(), ndx, ndx == blockRowFirst + blockRows - 1);
                if (needsConversion)
                {
                    PixelFormat sourceFormat = image.getHeader().getFormat();
                    // Four-channel data is first laid out as cmyk32, then transformed to rgb24
                    // using the decoder's output stream and ICC profile stream, then inverted.
                    // After this the generic converter treats it as rgb24.
                    if (image.getHeader().getFormat().getChannelCount() == 4)
                    {
                        byte[] buffer = new byte[scanRow.length];
                        PixelRowConverter converter1 = new PixelRowConverter(image.getState().getFrameHeader().getWidth() & 0xffff, image.getState().getFrameHeader().getHeight() & 0xffff, (image.getState().getFrameHeader().getWidth() & 0xffff) * PixelFormat.rgba32().getBytesPerPixel(), image.getHeader().getFormat(), scanArea.copy(), PixelFormat.cmyk32(), (image.getState().getFrameHeader().getWidth() & 0xffff) * PixelFormat.cmyk32().getBytesPerPixel());
                        converter1.convert(scanArea.copy(), scanRow, 0, buffer, 0);
                        // Three bytes per pixel out of four, e.g. a 400-byte buffer yields 300
                        // bytes.
                        scanRow = new byte[buffer.length / 4 * 3];
                        ColorTransformConverter ctConverter = new ColorTransformConverter(image.getState().getFrameHeader().getWidth() & 0xffff, image.getState().getFrameHeader().getHeight() & 0xffff, (image.getState().getFrameHeader().getWidth() & 0xffff) * PixelFormat.cmyk32().getBytesPerPixel(), image.getHeader().getFormat(), scanArea.copy(), PixelFormat.rgb24(), (image.getState().getFrameHeader().getWidth() & 0xffff) * PixelFormat.rgb24().getBytesPerPixel(), new SubStream(image.getState().getOutputStream()), new SubStream(image.getState().getIccProfile().getStream().getBaseStream()));
                        ctConverter.convert(scanArea.copy(), buffer, 0, scanRow, 0);
                        for (int i = 0; i < scanRow.length; i++)
                        {
                            // Each byte is inverted as 255 − v, e.g. 55 becomes 200.
                            scanRow[i] = (byte)(255 - (scanRow[i] & 0xff));
                        }
                        sourceFormat = PixelFormat.rgb24();
                    }


                    // Source stride is precision / 8 × bytes per pixel × width, e.g. 8-bit
                    // precision, rgb24 and width 640 give 1920 bytes; target stride uses the
                    // target format's bytes per pixel.
                    PixelConverter converter2 = PixelConverterFactory.createConverter(image.getState().getFrameHeader().getWidth() & 0xffff, image.getState().getFrameHeader().getHeight() & 0xffff, (image.getState().getFrameHeader().getPrecision() & 0xff) / 8 * sourceFormat.getBytesPerPixel() * (image.getState().getFrameHeader().getWidth() & 0xffff), null, sourceFormat, scanArea.copy(), targetColorSpace.getColorSpace(), targetColorSpace.getFormat(), targetColorSpace.getFormat().getBytesPerPixel() * (image.getState().getFrameHeader().getWidth() & 0xffff), 0, null, null, 0);


                    // Output length scales by the ratio of target to source bytes per pixel, e.g.
                    // 1920 bytes of rgb24 into a four-byte format gives 2560.
                    byte[] newScanRow = new byte[targetColorSpace.getFormat().getBytesPerPixel() * scanRow.length / sourceFormat.getBytesPerPixel()];
                    converter2.convert(scanArea.copy(), scanRow, 0, newScanRow, 0);
                    // Source offset is the band's top-left corner and destination offset its
                    // bottom-right corner.
                    sink.render(scanArea.copy(), newScanRow, scanArea.getLocation().copy(), new Point2(scanArea.getRight(), scanArea.getBottom()));
                }
                else
                {
                    sink.render(scanArea.copy(), scanRow, scanArea.getLocation().copy(), new Point2(scanArea.getRight(), scanArea.getBottom()));
                }
            }
        }
        catch (OutOfMemoryError ex)
        {
            // Any allocation failure during decode surfaces as OutOfMemoryException; the original
            // error is not attached as its cause.
            throw new OutOfMemoryException("Cannot allocate image in memory. Image size exceeds memory size");
        }
    }
}
