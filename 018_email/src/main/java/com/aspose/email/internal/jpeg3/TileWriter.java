/*
 * Reads a requested region of a JPEG frame strip by strip through an ImageReaderContext and hands
 * each strip's pixels to a FrameCompleteListener, converting colour only when an explicit target
 * colour space of a different kind was given. The constructor fixes the target and the conversion
 * flag once. processArea primes the context (prepare, attach, finish), clips the region to the
 * frame, walks the strips it overlaps, reads each with readTile and passes the bytes, converted or
 * not, to sink.complete with the strip rectangle and its span size.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.au.GenericPixelConverter;
import com.aspose.email.internal.au.PixelConverter;
import com.aspose.email.internal.au.PixelConverterFactory;
import com.aspose.email.internal.au.YCbCrToRgb24Converter;
import com.aspose.email.internal.jpeg.BitMath;
import com.aspose.email.internal.jpeg.JpegConstants;
import com.aspose.email.internal.jpeg2.ImageReaderContext;
import com.aspose.email.internal.imaging.ByteStreamWrapper;
import com.aspose.email.internal.tiling.FrameCompleteListener;
import com.aspose.email.internal.tiling.FrameInfo;
import com.aspose.email.internal.tiling.FrameRectangle;
import com.aspose.email.internal.tiling.FrameWriteListener;
import com.aspose.email.internal.tiling.ImageDataKind;
import com.aspose.email.internal.tiling.ImageSource;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

class TileWriter implements FrameWriteListener
{
    /**
     * Fixed at construction; true only when a target was passed explicitly and its colour-space
     * kind differs from the source's.
     */
    private final boolean needsColorConversion;
    private final ImageReaderContext source;
    private final FrameCompleteListener sink;
    
    /**
     * Either the explicit target or, when null was passed, the source's own image source; the
     * final conversion writes this format.
     */
    private final ImageSource targetColorSpace;

    /**
 * Ctor.
 */
    public TileWriter(ImageReaderContext source, FrameCompleteListener sink, ImageSource targetColorSpace)
    {
        this.source = source;
        this.sink = sink;

        // Four-component input needs embedded colour profile data, because the CMYK conversion in
        // processArea reads its ICC bytes.
        if (this.source.getComponentCount() == 4 && (this.source.getInput().getColorProfile() == null
            || this.source.getInput().getColorProfile().getData() == null))
            throw new ArgumentException(
                "This is ycck image. RGB icc profile required. Please, reload image with JpegLoadOptions.");

        ImageSource resolved;
        if (targetColorSpace != null)
            resolved = targetColorSpace;
        else
            resolved = this.source.getImageSource();

        this.targetColorSpace = resolved;
        // Tests the parameter, not the resolved value, so a null target never turns conversion on
        // even though the source's image source becomes the target.
        this.needsColorConversion = targetColorSpace != null && this.source.getImageSource()
            .getColorSpace()
            .getKind() != targetColorSpace.getColorSpace()
            .getKind();

    }

    @Override
    public void processArea(FrameRectangle region)
    {
        byte[] data;
        
        // The context must be prepared, attached to the reader's source for this region and
        // finished before any strip is read.
        source.prepare();
        try
        {
            source.attach(source.getInput().getReader().getSource(), region.getImage());
            
            source.finish();
            
            // Frame width and height are treated as unsigned 16-bit values, hence & 0xFFFF; the
            // intersection with the frame is clipped into region so no strip lies outside the
            // image.
            FrameRectangle.intersect(new FrameRectangle(0, 0,
            source.getInput().getFrameHeader().getImageWidth() & 0xFFFF, source.getInput().getFrameHeader().getImageHeight() & 0xFFFF),
            region.getImage()).clipTo(region);

            // Strips are maxSampling * blockSize rows high. With a strip height of 16, a
            // getByteLength() of 20 and a region height of 30, tileRow is 1 and tileCount is
            // ceil((20 % 16 + 30) / 16) = ceil(34 / 16) = 3, so strips 1 to 3 are visited.
            int tileRow = region.getInfo().getByteLength() /
                (source.getInput().getFrameHeader().getMaxSampling() * JpegConstants.blockSize);
            int tileCount = BitMath.divideCeil(region.getInfo().getByteLength()
                % (source.getInput().getFrameHeader().getMaxSampling() * JpegConstants.blockSize) + region.getHeight(),
                source.getInput().getFrameHeader().getMaxSampling() * JpegConstants.blockSize);
            for (int tile = tileRow; tile < tileRow + tileCount; tile++)
            {
                // Each strip spans the full frame width and is cut to the region, so the first and
                // last strips can be shorter; an empty intersection is skipped without reading.
                FrameRectangle tileRect = FrameRectangle
                    .intersect(new FrameRectangle(0,tile * source.getInput().getFrameHeader().getMaxSampling() * JpegConstants.blockSize,
                    source.getInput().getFrameHeader().getImageWidth(), source.getInput().getFrameHeader().getMaxSampling() * JpegConstants.blockSize)
                    .getImage(),
                    region.getImage()).getImage();
                if (tileRect.getHeight() == 0 || tileRect.getWidth() == 0)
                    continue;

                // The last argument tells readTile whether this is the region's final strip.
                data = source.readTile(tileRect.getImage(), tile, tile == tileRow + tileCount - 1);
                if (!needsColorConversion)
                {
                    sink.complete(tileRect.getImage(), data, tileRect.getInfo().getStride(),
                        new FrameInfo(tileRect.getSpanWidth(), tileRect.getSpanHeight()));
                    continue;
                }
                ImageDataKind colorKind = source.getImageSource().getColorSpace();
                // A source of colour-space kind 4 first takes two passes: YCbCrToRgb24Converter
                // into a four-channel CMYK buffer of the same length, then GenericPixelConverter
                // from CMYK to RGB24 using the CMYK profile and the embedded ICC profile.
                if (source.getImageSource().getColorSpace().getKind() == 4)
                {
                    byte[] cmyk = new byte[Array.boxing(data).getLength()];
                    PixelConverter converter = new YCbCrToRgb24Converter(
                        source.getInput().getFrameHeader().getImageWidth() & 0xFFFF,
                        source.getInput().getFrameHeader().getImageHeight() & 0xFFFF,
                        (source.getInput().getFrameHeader().getImageWidth() & 0xFFFF) * ImageDataKind.ycck().getChannelCount(),
                        source.getImageSource().getColorSpace(),
                        tileRect.getImage(),
                        ImageDataKind.cmyk(),
                        (source.getInput().getFrameHeader().getImageWidth() & 0xFFFF) * ImageDataKind.cmyk().getChannelCount());
                    converter.convert(tileRect.getImage(), data, 0, cmyk, 0);

                    // Three bytes out for every four in: a 400-byte CMYK strip gives 300 RGB
                    // bytes.
                    byte[] rgb = new byte[Array.boxing(data).getLength() / 4 * 3];
                    converter = new GenericPixelConverter(
                        source.getInput().getFrameHeader().getImageWidth() & 0xFFFF,
                        source.getInput().getFrameHeader().getImageHeight() & 0xFFFF,
                        (source.getInput().getFrameHeader().getImageWidth() & 0xFFFF) * ImageDataKind.cmyk().getChannelCount(),
                        ImageDataKind.cmyk(),
                        tileRect.getImage(),
                        ImageDataKind.rgb24(),
                        (source.getInput().getFrameHeader().getImageWidth() & 0xFFFF) * ImageDataKind.rgb24().getChannelCount(),
                        new ByteStreamWrapper(source.getInput().getCmykProfile()),
                        new ByteStreamWrapper(
                        source.getInput().getColorProfile().getData().getIccProfile()));
                    converter.convert(tileRect.getImage(), cmyk, 0, rgb, 0);

                    data = rgb;
                    // Every byte of the RGB result is inverted, so 200 becomes 55.
                    for (int i = 0; i < Array.boxing(data).getLength(); i++)
                        data[i] = (byte) (255 - (data[i] & 0xFF));

                    // From here the data has three channels, which sizes the source stride and the
                    // result buffer below.
                    colorKind = ImageDataKind.rgb24();
                }
                
                {
                    // Source stride is bytes per sample times channels times frame width; with 8
                    // bits, 3 channels and width 100 that is 300 bytes per row.
                    PixelConverter converter = PixelConverterFactory.create(source.getInput().getFrameHeader().getImageWidth() & 0xFFFF,
                    source.getInput().getFrameHeader().getImageHeight() & 0xFFFF,
                    (source.getInput().getFrameHeader().getBitsPerPixel() & 0xff) / 8 * colorKind.getChannelCount()* (source.getInput().getFrameHeader().getImageWidth() & 0xFFFF),
                    null,
                            colorKind, tileRect.getImage(), targetColorSpace.getBitsPerPixel(), targetColorSpace.getColorSpace(),
                    targetColorSpace.getColorSpace().getChannelCount() * (source.getInput().getFrameHeader().getImageWidth() & 0xFFFF),
                            0, null, null, 0);

                    // Scales the byte count by target channels over source channels, multiplying
                    // first: 300 RGB bytes for a four-channel target give 4 * 300 / 3 = 400.
                    byte[] result = new byte[targetColorSpace.getColorSpace().getChannelCount() * Array.boxing(data).getLength() / colorKind.getChannelCount()];
                    converter.convert(tileRect.getImage(), data, 0, result, 0);
                    sink.complete(tileRect.getImage(), result, tileRect.getInfo().getStride(),
                    new FrameInfo(tileRect.getSpanWidth(), tileRect.getSpanHeight()));
                }
            }
        }
        catch (OutOfMemoryError e)
        {
            // An OutOfMemoryError anywhere in the strip loop surfaces as OutOfMemoryException.
            throw new OutOfMemoryException("Cannot allocate image in memory. Image size exceeds memory size");
        }
    }
}
