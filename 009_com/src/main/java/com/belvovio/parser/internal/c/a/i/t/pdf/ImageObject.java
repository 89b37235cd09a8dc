package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.core.t.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.drawing.convert.ImageSize;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.imaging.ImageFormatDetector;
import com.belvovio.parser.internal.c.a.i.t.imaging.ImageInfo;
import com.belvovio.parser.internal.c.a.i.t.imaging.ImageProvider;
import com.belvovio.parser.internal.c.a.i.t.imaging.MaskInfo;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.c.a.i.t.paint.BitmapData;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

/**
 * 
 * Corresponds to a PDF image object.
 */
class ImageObject extends BaseNode {

    /**
     * The data of the source image in its original compression.
     */
    private byte[] imageData;
    /**
     * The obtainer of the image source.
     */
    private ImageProvider imageSource;
    /**
     * The format of the final image data compression.
     */
    private int filterType;
    /**
     * The summary of the geometry of the source image.
     */
    private ImageInfo imageInfo;
    /**
     * The color space of the final image data.
     */
    private ColorSpace2 colorSpace;
    /**
     * The number of bits per one component of the final image data.
     */
    private int bitsPerComponent;
    /**
     * The soft mask for the final image data.
     */
    private SoftMask softMask;
    /**
     * For images in the indexed color space: The image palette.
     */
    private ContentWriter palette;
    /**
     * For images in the indexed color space: The number of entries in the image palette.
     */
    private int paletteSize;
    /**
     * The information about the mask for the image.
     */
    private final MaskInfo maskInfo;

    /**
     * Initializes a new instance of the {@code ImageObject} class.
     *
     * @param context    The rendering context.
     * @param imageData  The data of the source image in its original compression.
     * @param fac        The obtainer of the image source.
     * @param mask       The information about the mask for the image.
     * @param itc The item that may override the compression filter type.
     */
    ImageObject(PdfContext context, byte[] imageData, ImageProvider fac, MaskInfo mask, PageItem itc) {
        // The image bytes must be prepared before anything else, because chooseFilter below
        // decodes this.imageData.
        super(context);
        this.imageData = this.encryptData(imageData);
        this.imageSource = fac;
        // The filter type comes from the settings first, then from the item's state when an item
        // is given. Zero from either source means the filter is chosen automatically.
        this.filterType = context.getSettings().getImageCompression();
        this.maskInfo = mask;
        if (itc != null)
            this.filterType = itc.getState();

        // chooseFilter runs here, in the constructor, so the image is decoded and encoded three
        // times before write is ever called.
        if (this.filterType == 0)
            this.filterType = this.chooseFilter();
    }

    /**
     * Prepares the image data, applying the configured color when requested.
     *
     * @param bytes The data of the source image in its original compression.
     * @return The image data, re-saved after applying the configured color if requested.
     */
    private byte[] encryptData(byte[] bytes) {
        // Recolours the image only when isFlagged is set and a colour model is present. Otherwise
        // the input array is returned unchanged. Source format 4 is saved again as 4, and any
        // other format is saved as 5.
        PdfOptions options = this.getContext().getSettings();
        PdfOptions settings = this.getContext().getSettings();
        if (options.isFlagged() && settings.getColorModel() != null) {
            ImageSize image = new ImageSize(bytes);
            try {
                image.applyColor(settings.getColorModel());
                MemoryStream stream = new MemoryStream();

                try {
                    if (image.getFormat() == 4)
                        image.save(stream, 4);
                    else
                        image.save(stream, 5);

                    bytes = stream.toArray();
                } finally {
                    stream.dispose();
                }
            } finally {
                image.dispose();
            }
        }

        return bytes;
    }

    /**
     * Optimizes the filter type.
     *
     * @return The filter type for the image.
     */
    private int chooseFilter() {
        // Under PDF/A, nothing is trial-encoded. Format 4 data gets filter 6 (DctFilter) and
        // anything else gets filter 3 (FlateFilter).
        if (this.getContext().isPdfA())
            return ImageFormatDetector.detectFormat(this.imageData) == 4 ? 6 : 3;

        ImageSize image = this.openImageStream();
        try {
            // createFilter reads imageInfo, colorSpace and bitsPerComponent to configure the LZW
            // filter. They are set from the decoded bitmap for the trials and restored before
            // returning.
            ImageInfo info = this.imageInfo;
            ColorSpace2 colorSpace = this.colorSpace;
            int bitsPerComponent = this.bitsPerComponent;
            this.imageInfo = ImageInfo.create(image.getWidth(), image.getHeight(), image.getResolutionX(), image.getResolutionY());

            int filterType;
            long min;
            BitmapData currentBitmapData = image.getBitmapData(false, false);

            this.colorSpace = ColorSpace2.fromType(currentBitmapData.getColorType());
            this.bitsPerComponent = currentBitmapData.getBitsPerComponent();

            MemoryStream jpegStream;
            // Each candidate must be strictly smaller to replace the current best. Ties therefore
            // keep JPEG first, then Flate, and LZW with early change is tried last.
            filterType = 6;
            jpegStream = new MemoryStream();
            try {
                image.saveAsJpeg(jpegStream, this.getContext().getSettings().getJpegQuality());
                min = this.measureEncodedLength(jpegStream.toArray(), filterType);
            } finally {
                jpegStream.dispose();
            }

            long length = this.measureEncodedLength(currentBitmapData.getData(), 3);
            if (length < min) {
                min = length;
                filterType = 3;
            }

            length = this.measureEncodedLength(currentBitmapData.getData(), 4);
            // min is not updated here because this is the last comparison.
            if (length < min)
                filterType = 4;

            this.imageInfo = info;
            this.colorSpace = colorSpace;
            this.bitsPerComponent = bitsPerComponent;

            return filterType;
        } finally {
            image.dispose();
        }
    }

    /**
     * Measures the actual compressed length of the image data.
     *
     * @param imageData  The source image data.
     * @param filterType The type of filtering to use.
     * @return The size of the {@code imageData} when encoded to array.
     */
    private long measureEncodedLength(byte[] imageData, int filterType) {
        // createFilter reads this.filterType, so the candidate type is swapped in for the trial
        // and restored in finally, even when encoding throws.
        int previousFilterType = this.filterType;
        this.filterType = filterType;
        StreamFilter encodeFilter = this.createFilter();

        long length;
        try {
            MemoryStream encodingStream = new MemoryStream();
            try {
                Stream stream = encodeFilter.wrap(encodingStream);
                try {
                    stream.write(imageData, 0, imageData.length);
                    // The length is read from the wrapping filter stream before it is disposed.
                    length = stream.getLength();
                } finally {
                    stream.dispose();
                }
            } finally {
                encodingStream.dispose();
            }
        } finally {
            this.filterType = previousFilterType;
        }

        return length;
    }

    /**
     * Writes the PDF object to the given writer.
     *
     * @param output The PDF object output.
     */
    @Override
    public void write(PdfWriter output) {
        // If the first attempt throws, the placeholder image is written instead, with no provider,
        // so that openImageStream decodes the bytes directly. A failure on this second attempt
        // propagates to the caller.
        try {
            this.writeImage(output);
        } catch (RuntimeException e) {
            this.imageData = CommonUtils.getPlaceholderImage();
            this.imageSource = null;
            this.writeImage(output);
        }
    }

    /**
     * Writes the PDF object to the specified writer.
     *
     * @param output The PDF object output.
     */
    private void writeImage(PdfWriter output) {
        ImageSize image = this.openImageStream();
        try {
            this.imageInfo = ImageInfo.create(image.getWidth(), image.getHeight(), image.getResolutionX(), image.getResolutionY());
            // Pixel format 1 is indexed. It needs a palette, and it cannot go through JPEG, so DCT
            // (6) is replaced by Flate (3). As a result, writeDirectImage never receives an
            // indexed image from this path.
            if (image.getPixelFormat() == 1) {
                this.buildPalette(image.getPalette());
                if (this.filterType == 6)
                    this.filterType = 3;
            }

            // applyFilter sets colorSpace, bitsPerComponent and softMask. It must run before
            // super.write, which emits the dictionary built from them.
            this.applyFilter(image);
        } finally {
            image.dispose();
        }

        super.write(output);
        // The palette and soft mask are written after the image that references them. Their object
        // numbers already exist from construction. They are cleared so that a repeated write does
        // not emit them twice.
        if (this.palette != null) {
            this.palette.write(output);
            this.palette = null;
        }

        if (this.softMask != null) {
            this.softMask.write(output);
            this.softMask = null;
        }
    }

    /**
     * Obtains the image bitmap.
     *
     * @return The image bitmap.
     */
    private ImageSize openImageStream() {
        // The provider is used only when it is present and reports itself available. Otherwise the
        // raw bytes are decoded directly.
        return this.imageSource != null && this.imageSource.isAvailable()
                ? this.imageSource.openImage(this.imageData)
                : new ImageSize(this.imageData);
    }

    /**
     * Writes the image data and the corresponding dictionary data.
     *
     * @param image The image bitmap.
     */
    private void applyFilter(ImageSize image) {
        // Filters 7 and 8 take the bitmap in the form requested with true. Every other type,
        // including 1–5, takes the plain bitmap data.
        switch (this.filterType) {
            case 6:
                this.writeDirectImage(image);
                break;
            case 7:
            case 8:
                this.writeFilteredStream(image, true);
                break;
            default:
                this.writeFilteredStream(image, false);
        }
    }

    /**
     * Embeds the image encoded as JPEG.
     *
     * @param image The image bitmap.
     */
    private void writeDirectImage(ImageSize image) {
        image.saveAsJpeg(this.getDataStream(), this.getContext().getSettings().getJpegQuality());
        // Alpha is split into a soft mask only outside PDF/A. Under PDF/A, the bitmap is requested
        // with the second flag true and no soft mask is made.
        boolean colorFormatOnly = !this.getContext().isPdfA();
        BitmapData bitmapData = image.getBitmapData(false, !colorFormatOnly);
        if (bitmapData.hasAlpha() && colorFormatOnly)
            this.softMask = new SoftMask(this.getContext(), bitmapData.getAlphaData(), this.imageInfo.getWidth(), this.imageInfo.getHeight());

        // Only pixel formats 0 (RGB) and 2 (gray) are accepted, both at 8 bits. Any other format
        // throws, and write then falls back to the placeholder image.
        switch (image.getPixelFormat()) {
            case 0:
                this.colorSpace = ColorSpace2.getRgb();
                this.bitsPerComponent = 8;
                break;
            case 2:
                this.colorSpace = ColorSpace2.getGray();
                this.bitsPerComponent = 8;
                break;
            default:
                throw new InvalidOperationException2("Unexpected color model.");
        }
    }

    /**
     * Encodes the image data using the specified format and adds it to the output.
     *
     * @param image  The image bitmap.
     * @param jp2k Whether the data is prepared for one of the CCITT filters.
     */
    private void writeFilteredStream(ImageSize image, boolean jp2k) {
        // The parameter is named jp2k but is true exactly for filter types 7 and 8.
        boolean colorFormatOnly = !this.getContext().isPdfA();
        BitmapData bitmapData = image.getBitmapData(jp2k, !colorFormatOnly);

        // colorSpace and bitsPerComponent are taken from the same bitmap whose bytes were written,
        // so the dictionary matches the data.
        this.writeData(bitmapData.getData(), 0, bitmapData.getData().length);
        this.colorSpace = ColorSpace2.fromType(bitmapData.getColorType());
        this.bitsPerComponent = bitmapData.getBitsPerComponent();
        if (bitmapData.hasAlpha() && colorFormatOnly)
            this.softMask = new SoftMask(this.getContext(), bitmapData.getAlphaData(), this.imageInfo.getWidth(), this.imageInfo.getHeight());
    }

    /**
     * Builds the indexed palette which corresponds to the specified color table.
     *
     * @param colorTable The color table to build the palette.
     */
    private void buildPalette(Color2[] colorTable) {
        // Each entry takes three bytes, red, green and blue; alpha is dropped. For example, 256
        // colours produce 768 bytes, and the dictionary writes 255 as the highest index.
        this.palette = new ContentWriter(this.getContext());
        this.paletteSize = colorTable.length;

        for (int i = 0; i < this.paletteSize; ++i) {
            this.palette.appendByte((byte) colorTable[i].getRed());
            this.palette.appendByte((byte) colorTable[i].getGreen());
            this.palette.appendByte((byte) colorTable[i].getBlue());
        }
    }

    /**
     * Prepares the encoding stream filter to apply the current compression settings.
     *
     * @return The encoding stream filter.
     */
    @Override
    StreamFilter createFilter() {
        switch (this.filterType) {
            // Type 1 means no filter, so the stream is stored without encoding.
            case 1:
                return null;

            case 2:
                return new RunLengthFilter();

            case 3:
                return new FlateFilter();

            case 4:
            case 5: {
                LzwFilter lzwFilter = new LzwFilter();
                lzwFilter.setBitsPerComponent(this.bitsPerComponent);
                lzwFilter.setColumns(this.imageInfo.getWidth());
                lzwFilter.setColors(this.colorSpace.getComponents());
                // Both 4 and 5 are LZW; only type 4 enables early change. Columns and colors come
                // from the current image fields, so those must be set before this call.
                lzwFilter.setEarlyChange(this.filterType == 4);
                return lzwFilter;
            }
            case 6:
                return new DctFilter();

            case 7:
            case 8:
                return new CcittFilter(this.filterType, this.imageInfo);

            // An unrecognised type from the settings or from the item's state fails here, at
            // encoding time, not in the constructor.
            default:
                throw new InvalidOperationException2("Unknown image compression filter type.");
        }
    }

    /**
     * Writes the dictionary data for the object, before the stream data is appended.
     *
     * @param output The PDF object output.
     */
    @Override
    void writeDictionary(PdfWriter output) {
        output.writeEntry("/Type", "/XObject");
        output.writeEntry("/Subtype", "/Image");
        output.writeIntEntry("/Width", this.imageInfo.getWidth());
        output.writeIntEntry("/Height", this.imageInfo.getHeight());
        // The colour-key mask array is min/max pairs in R, G, B order. For example, min (10,20,30)
        // and max (40,50,60) give [10 40 20 50 30 60].
        if (this.maskInfo != null)
            output.writeArrayEntry("/Mask", new int[]{maskInfo.getMinColor().getRed(), maskInfo.getMaxColor().getRed(), maskInfo.getMinColor().getGreen(), maskInfo.getMaxColor().getGreen(), maskInfo.getMinColor().getBlue(), maskInfo.getMaxColor().getBlue()});

        // For an indexed image this writes, for example, "[/<name>/DeviceRGB 255 12 0 R]": the
        // highest index (paletteSize − 1) and then the palette object's reference.
        if (this.colorSpace == ColorSpace2.getIndexed())
            output.writeEntry("/ColorSpace", StringHelper.formatWithArgs("[/{0}/DeviceRGB {1} {2}]", new Object[]{this.colorSpace.getName(), this.paletteSize - 1, this.palette.getReference()}));
        else
            output.writeEntry("/ColorSpace", StringHelper.formatWithArgs("/{0}", new Object[]{this.colorSpace.getName()}));

        output.writeIntEntry("/BitsPerComponent", this.bitsPerComponent);
        // softMask is set only by applyFilter, so /SMask appears only when alpha was split out.
        if (this.softMask != null)
            output.writeEntry("/SMask", this.softMask.getReference());
    }

}
