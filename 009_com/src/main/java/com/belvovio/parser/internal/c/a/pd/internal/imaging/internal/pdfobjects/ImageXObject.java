/*
 * Builds a PDF image XObject stream from encoded image bytes. The constructor may first re-encode
 * the bytes according to settings, then fixes a filter id; when none is configured it measures
 * candidates and takes the smallest. At write time the image is opened, its encoded form or raw
 * pixels go into the stream data, and imageInfo, colorModel and bitsPerComponent are set for
 * createCompressor and writeDictionary to read. A palette stream and a soft mask are built as
 * separate objects and written right after this one.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.pdfobjects;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.PdfGenerationException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.codecs.ColorKeyMask;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.codecs.ImageCodecProvider;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.codecs.ImageFormatDetector;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.codecs.ImageInfo;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.lang.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.options.ImageSaveOptions;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.pixels.ColorValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.pixels.PixelData;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.raster.RasterImage;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Utils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.streams.ByteArrayStream;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.streams.ByteReader;

class ImageXObject extends PdfStreamObject
{
    /**
     * Source bytes for the image; writeTo swaps them for Utils.getEmptyImage() if writing throws.
     */
    private byte[] imageData;

    private ImageCodecProvider codecProvider;

    private ImageInfo imageInfo;

    /**
     * Filter id that drives createCompressor and writeWithFilter; 0 from settings or options means
     * pick one with detectBestFilter.
     */
    private int filterType;

    private CompleteName colorModel;

    private int bitsPerComponent;

    private SoftMaskImage alphaImage;

    /**
     * Palette stream for indexed images, holding three bytes per entry; it stays null for other
     * colour types.
     */
    private LengthResolver paletteData;

    private int paletteSize;

    /**
     * Optional colour-key range emitted as /Mask; null leaves the entry out.
     */
    private final ColorKeyMask maskImage;

    ImageXObject(PdfContext context, byte[] imageData,
                 ImageCodecProvider codecProvider,
                 ColorKeyMask maskImage,
                 ImageSaveOptions options)
    {
        super(context);
        // This runs before the other fields are set, so compressData may read only the context,
        // which super(context) has already stored.
        this.imageData = compressData(imageData);

        this.codecProvider = codecProvider;
        this.filterType = context.getSettings().getImageFilterType();
        this.maskImage = maskImage;

        if (options != null)
        {
            // A non-null options object overrides the filter from settings, even when its filter
            // type is 0.
            filterType = options.getFilterType();
        }

        if (filterType == 0)
        {
            // Detection comes last because it opens the image through codecProvider and imageData,
            // which must both be assigned by now.
            filterType = detectBestFilter();
        }
    }

    /**
     * Returns the input unchanged unless image conversion is enabled and a conversion is
     * configured. Otherwise the image is decoded, converted and saved again: format 4 stays format
     * 4, and any other format is saved as format 5.
     */
    private byte[] compressData(byte[] imageData)
    {
        PdfSettings settings = getContext().getSettings();
        PdfSettings currentSettings = getContext().getSettings();

        if (settings.isImageConversionEnabled() && currentSettings.getImageConversion() != null)
        {
            RasterImage imagePart = new RasterImage(imageData);
            try
            {
                imagePart.apply(currentSettings.getImageConversion());

                ByteArrayStream buffer = new ByteArrayStream();
                try
                {
                    if (imagePart.getFormat() == 4)
                    {
                        imagePart.save(buffer, 4);
                    }
                    else
                    {
                        imagePart.save(buffer, 5);
                    }

                    return buffer.toArray();
                }
                finally
                {
                    buffer.dispose();
                }
            }
            finally
            {
                imagePart.dispose();
            }
        }

        return imageData;
    }

    // Encodes the image with filters 6, 3 and 4 and picks the one giving the smallest output.
    private int detectBestFilter()
    {
        // In PDF/A mode nothing is measured: format-4 source data gets filter 6 and anything else
        // gets filter 3.
        if (context.isPdfA())
        {
            return ImageFormatDetector.detectFormat(imageData) == 4
                ? 6
                : 3;
        }

        RasterImage imagePart = openImageSource();
        try
        {
            // createCompressor reads imageInfo, colorModel and bitsPerComponent for filters 4 and
            // 5, so they are filled from the opened image for measuring and restored afterwards.
            ImageInfo backupInfo = this.imageInfo;
            CompleteName backupColorModel = this.colorModel;
            int backupBitsPerComponent = this.bitsPerComponent;

            this.imageInfo = ImageInfo.create(
                imagePart.getWidth(), imagePart.getHeight(), imagePart.getHorizontalResolution(), imagePart.getVerticalResolution());
            PixelData data = imagePart.extractPixels(false, false);
            this.colorModel = CompleteName.fromColorModel(data.getColorModel());
            this.bitsPerComponent = data.getBitsPerComponent();

            int bestFilter = 6;

            ByteArrayStream buffer = new ByteArrayStream();
            long bestLength;
            try
            {
                imagePart.writeEncoded(buffer, context.getSettings().getImageQuality());
                // Filter 6 is measured on the image's own encoded output, while filters 3 and 4
                // are measured on the raw pixel bytes.
                bestLength = measureEncodedLength(buffer.toArray(), bestFilter);
            }
            finally
            {
                buffer.dispose();
            }

            long length2 = measureEncodedLength(data.getData(), 3);
            // Comparisons are strict, so ties keep the earlier candidate: lengths 500, 500 and 400
            // for filters 6, 3 and 4 pick 4, while 500, 500 and 500 keep 6.
            if (length2 < bestLength)
            {
                bestLength = length2;
                bestFilter = 3;
            }

            long length3 = measureEncodedLength(data.getData(), 4);
            if (length3 < bestLength)
            {
                bestFilter = 4;
            }

            this.imageInfo = backupInfo;
            this.colorModel = backupColorModel;
            this.bitsPerComponent = backupBitsPerComponent;

            return bestFilter;
        }
        finally
        {
            imagePart.dispose();
        }
    }

    /**
     * Returns the length the encoder reports after all bytes pass through the compressor for the
     * given filter. createCompressor switches on filterType, so the field is swapped for the call
     * and restored in finally even if encoding throws.
     */
    private long measureEncodedLength(byte[] bytes, int filter)
    {
        int backupFilterId = this.filterType;
        this.filterType = filter;
        StreamCompressor encoder = createCompressor();
        try
        {
            ByteArrayStream buffer = new ByteArrayStream();
            try
            {
                ByteReader writer = encoder.createEncoder(buffer);
                try
                {
                    writer.write(bytes, 0, bytes.length);
                    return writer.getLength();
                }
                finally
                {
                    writer.dispose();
                }
            }
            finally
            {
                buffer.dispose();
            }
        }
        finally
        {
            this.filterType = backupFilterId;
        }
    }

    // If the image can't be written, a placeholder image is written instead.
    @Override
    public void writeTo(PdfWriter writer)
    {
        try
        {
            writeImage(writer);
        }
        catch (RuntimeException e)
        {
            imageData = Utils.getEmptyImage();
            codecProvider = null;
            // The second attempt uses the empty image with no codec provider, so openImageSource
            // falls back to RasterImage; an exception from this attempt is not caught.
            writeImage(writer);
        }
    }

    private void writeImage(PdfWriter writer)
    {
        RasterImage imagePart = openImageSource();
        try
        {
            this.imageInfo = ImageInfo.create(
                imagePart.getWidth(), imagePart.getHeight(), imagePart.getHorizontalResolution(), imagePart.getVerticalResolution());

            // For colour type 1 the palette is built and filter 6 is changed to 3, because
            // writeColorModel accepts only colour types 0 and 2 and throws for the rest.
            if (imagePart.getColorType() == 1)
            {
                buildPalette(imagePart.getPalette());

                if (filterType == 6)
                {
                    filterType = 3;
                }
            }

            // Stream data and the palette and alpha objects must exist before super.writeTo, since
            // writeDictionary emits their references; their object numbers are fixed when they are
            // constructed, so those references are valid before the objects are written.
            writeWithFilter(imagePart);
        }
        finally
        {
            imagePart.dispose();
        }

        super.writeTo(writer);

        // The side objects go out after this object and are then cleared, so a later call writes
        // them only if they are rebuilt.
        if (paletteData != null)
        {
            paletteData.writeTo(writer);
            paletteData = null;
        }

        if (alphaImage != null)
        {
            alphaImage.writeTo(writer);
            alphaImage = null;
        }
    }

    private RasterImage openImageSource()
    {
        // The codec provider is used only when it is present and reports itself available;
        // otherwise the bytes are opened with RasterImage.
        if (codecProvider != null && codecProvider.isAvailable())
        {
            return codecProvider.open(imageData);
        }

        return new RasterImage(imageData);
    }

    private void writeWithFilter(RasterImage imagePart)
    {
        // Filter 6 stores the image's own encoded form; filters 7 and 8 extract pixels with
        // decompression; every other filter extracts pixels without it.
        switch (filterType)
        {
            case 6:
                writeColorModel(imagePart);
                break;

            case 7:
            case 8:
                writeRawImage(imagePart, true);
                break;

            default:
                writeRawImage(imagePart, false);
                break;
        }
    }

    /**
     * Sets colour model and 8 bits per component from the colour type, writes the encoder output
     * straight into the data stream, and then extracts pixels only to obtain the alpha channel.
     */
    private void writeColorModel(RasterImage imagePart)
    {
        switch (imagePart.getColorType())
        {
            case 0:
                colorModel = CompleteName.getDeviceGray();
                bitsPerComponent = 8;
                break;

            case 2:
                colorModel = CompleteName.getDeviceRgb();
                bitsPerComponent = 8;
                break;

            default:
                throw new PdfGenerationException("Unexpected color model.");
        }

        imagePart.writeEncoded(getDataStream(), context.getSettings().getImageQuality());

        boolean exportAlpha = !context.isPdfA();

        // Under PDF/A the second argument is true and no soft mask is built; otherwise a soft mask
        // of the image's size is made when the pixels carry alpha.
        PixelData data = imagePart.extractPixels(false, !exportAlpha);

        if (data.hasAlpha() && exportAlpha)
        {
            alphaImage = new SoftMaskImage(context, data.getAlpha(), imageInfo.getWidth(), imageInfo.getHeight());
        }
    }

    private void writeRawImage(RasterImage imagePart, boolean decompress)
    {
        boolean exportAlpha = !context.isPdfA();

        PixelData data =
            imagePart.extractPixels(decompress, !exportAlpha);

        writeData(data.getData(), 0, data.getData().length);
        // Colour model and bit depth come from the extracted pixel data, so they match the bytes
        // just written.
        colorModel = CompleteName.fromColorModel(data.getColorModel());
        bitsPerComponent = data.getBitsPerComponent();

        if (data.hasAlpha() && exportAlpha)
        {
            alphaImage = new SoftMaskImage(context, data.getAlpha(), imageInfo.getWidth(), imageInfo.getHeight());
        }
    }

    private void buildPalette(ColorValue[] entries)
    {
        paletteData = new LengthResolver(context);
        paletteSize = entries.length;

        // Each entry adds red, green and blue as one byte each, with the cast keeping the low 8
        // bits; 256 entries give 768 bytes.
        for (int i = 0; i < paletteSize; i++)
        {
            paletteData.writeByte((byte) entries[i].getRed());
            paletteData.writeByte((byte) entries[i].getGreen());
            paletteData.writeByte((byte) entries[i].getBlue());
        }
    }

    @Override
    StreamCompressor createCompressor()
    {
        switch (filterType)
        {
            // Filter 1 returns null, meaning no compressor object.
            case 1:
                return null;

            case 2:
                return new EndChunk();

            case 3:
                return new CcittReader();

            // Filters 4 and 5 build the same encoder from width, component count and bit depth,
            // differing only in predictor use, which is on for 4 alone; imageInfo and colorModel
            // must already be set.
            case 4:
            case 5:
                Group flateEncoder = new Group();
                flateEncoder.setBitsPerComponent(bitsPerComponent);
                flateEncoder.setColumns(imageInfo.getWidth());
                flateEncoder.setColors(colorModel.getComponentCount());
                flateEncoder.setPredictorEnabled(filterType == 4);

                return flateEncoder;

            case 6:
                return new BaseDecoder();

            case 7:
            case 8:
                return new ImageCodecFilter(filterType, imageInfo);

            default:
                throw new PdfGenerationException("Unknown image compression filter type.");
        }
    }

    @Override
    void writeDictionary(PdfWriter writer)
    {
        writer.writeEntry("/Type", "/XObject");
        writer.writeEntry("/Subtype", "/Image");
        writer.writeIntEntry("/Width", imageInfo.getWidth());
        writer.writeIntEntry("/Height", imageInfo.getHeight());

        if (maskImage != null)
        {
            // Min and max are interleaved per channel: a range from (10,20,30) to (40,50,60) gives
            // [10 40 20 50 30 60].
            writer.writeArrayEntry("/Mask", new int[] {
                maskImage.getMinColor().getRed(), maskImage.getMaxColor().getRed(),
                maskImage.getMinColor().getGreen(), maskImage.getMaxColor().getGreen(),
                maskImage.getMinColor().getBlue(), maskImage.getMaxColor().getBlue()
            });
        }

        // The identity check matches only the shared indexed instance. For a 256-entry palette
        // stored as object 12 this gives [/name/DeviceRGB 255 12 0 R], where name is
        // colorModel.getName() and the high index is paletteSize − 1.
        if (colorModel == CompleteName.getIndexed())
        {
            writer.writeEntry("/ColorSpace", Strings.format("[/{0}/DeviceRGB {1} {2}]", colorModel.getName(), Integer.valueOf(paletteSize - 1), paletteData.getReference()));
        }
        else
        {
            writer.writeEntry("/ColorSpace", Strings.format("/{0}", colorModel.getName()));
        }

        writer.writeIntEntry("/BitsPerComponent", bitsPerComponent);

        if (alphaImage != null)
        {
            writer.writeEntry("/SMask", alphaImage.getReference());
        }
    }
}
