/*
 * Turns encoded image bytes into a PDF image XObject. The constructor may recolor black pixels,
 * and when the options give compression type 0 it picks a filter by compressing trial copies.
 * `write` decodes the image, fills dimensions, color space and bit depth while pushing pixel data
 * into the stream, and writes the palette and alpha-mask objects after the image itself.
 * `createFilter` and `writeDictionaryEntries` read those fields, so they hold meaningful values
 * only after the data is written, or inside `chooseFilter`, which sets them temporarily.
 */
package com.aspose.slides.diagram.geometry.pdf.images;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfContentStream;
import com.aspose.slides.diagram.geometry.pdf.PdfStreamObject;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;
import com.aspose.slides.diagram.geometry.pdf.rendering.ColorSpace2;
import com.aspose.slides.diagram.geometry.pdf.filters.CcittFaxFilter;
import com.aspose.slides.diagram.geometry.pdf.filters.FlateFilter;
import com.aspose.slides.diagram.geometry.pdf.filters.ImageFilter;
import com.aspose.slides.diagram.geometry.pdf.filters.LzwFilter;
import com.aspose.slides.diagram.geometry.pdf.filters.PlainFilter;
import com.aspose.slides.diagram.geometry.pdf.filters.RunLengthFilter;
import com.aspose.slides.drawing.color.ByteBlock;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.imaging.codec.ColorRange;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.imaging.codec.ImageSize;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.format.util.RasterImage;

public class ImageXObject extends PdfStreamObject {
    /**
     * Encoded image bytes, already recolored by `decodeData`. `write` replaces them when they
     * cannot be parsed.
     */
    private byte[] data;

    private Insets source;

    /**
     * The compression type that `createFilter` maps to a PDF filter. `writeContent` may change it
     * from 6 to 3 for palette images.
     */
    private int filterType;

    private ImageSize dimensions;

    private ColorSpace2 colorSpace;

    private int bitsPerComponent;

    private AlphaMaskImage alphaMask;

    private PdfContentStream palette;

    private int paletteSize;

    private ColorRange maskInfo = null;

    public ImageXObject(DocumentContext document, byte[] data, Insets source, ColorRange maskInfo) {
        super(document);
        this.data = decodeData(data);
        this.source = source;
        this.filterType = document.getOptions().getCompressionType();
        this.maskInfo = maskInfo;
        // Only type 0 triggers trial compression; any other value from the options is kept as it
        // is.
        if (this.filterType == 0)
            this.filterType = chooseFilter();
    }

    private byte[] decodeData(byte[] data) {
        // Recoloring runs only when both options are set. The image is re-saved in format 4 if it
        // came in as 4 and in format 5 otherwise, and both the raster and the memory stream are
        // disposed even if saving throws.
        if (getDocument().getOptions().isReplaceBlack() && getDocument().getOptions().getReplacementColor() != null) {
            RasterImage rasterImage = new RasterImage(data);
            try {
                rasterImage.replaceBlackPixels(getDocument().getOptions().getReplacementColor());

                MemoryStream memoryStream = new MemoryStream();
                try {
                    if (rasterImage.getFormatCode() == 4) {
                        rasterImage.saveToStream(memoryStream, 4);
                    } else {
                        rasterImage.saveToStream(memoryStream, 5);
                    }

                    data = memoryStream.toByteArray();
                } finally {
                    if (memoryStream != null)
                        memoryStream.dispose();
                }
            } finally {
                if (rasterImage != null)
                    rasterImage.dispose();
            }
        }
        return data;
    }

    // Tries the candidate filters and returns the one with the smallest output.
    private int chooseFilter() {
        // With subsetting on, no trial is run: data detected as format 4 gets filter 6, and
        // anything else gets 3.
        if (document.isSubsetEnabled()) {
            return ImageCodec.detectFormat(data) == 4 ? 6 : 3;
        }
        RasterImage rasterImage = openSource();
        try {
            // `createFilter` builds the LZW candidate from `dimensions`, `colorSpace` and
            // `bitsPerComponent`. They are filled from the decoded raster for the trial and put
            // back afterwards.
            ImageSize savedDimensions = dimensions;
            ColorSpace2 savedColorSpace = colorSpace;
            int savedBitsPerComponent = bitsPerComponent;

            dimensions = ImageSize.of(rasterImage.getWidth(), rasterImage.getHeight(), rasterImage.getDpiX(), rasterImage.getDpiY());
            ByteBlock imageData = rasterImage.toImageData(false, false);
            colorSpace = ColorSpace2.fromBitmapType(imageData.getCount());
            bitsPerComponent = imageData.getLength();

            long bestLength;
            // Filter 6 is measured on the re-encoded image, while filters 3 and 4 are measured on
            // the raw pixel bytes. Strict less-than keeps the earlier candidate on ties, e.g.
            // lengths 1200, 1500 and 1100 pick 4, while 1200, 1200 and 1300 keep 6.
            int bestFilter = 6;

            MemoryStream png = new MemoryStream();
            try {
                rasterImage.saveWithQuality(png, document.getOptions().getQuality());
                bestLength = measureLength(png.toByteArray(), bestFilter);
            } finally {
                if (png != null)
                    png.dispose();
            }

            long rle = measureLength(imageData.getFirst(), 3);
            if (rle < bestLength) {
                bestLength = rle;
                bestFilter = 3;
            }

            long lzw = measureLength(imageData.getFirst(), 4);
            if (lzw < bestLength) {
                bestLength = lzw;
                bestFilter = 4;
            }

            dimensions = savedDimensions;
            colorSpace = savedColorSpace;
            bitsPerComponent = savedBitsPerComponent;

            return bestFilter;
        } finally {
            if (rasterImage != null)
                rasterImage.dispose();
        }
    }

    private long measureLength(byte[] data, int compressionType) {
        // `filterType` is swapped so that `createFilter` builds the candidate, and it is restored
        // in `finally` even if compression throws. Callers pass only types whose filter is not
        // null.
        int previousFilter = filterType;
        filterType = compressionType;
        ImageFilter filter = createFilter();
        try {
            MemoryStream stream = new MemoryStream();
            try {
                SeekableStream filterStream = filter.createFilterStream(stream);
                try {
                    filterStream.write(data, 0, ArrayUtil2.wrap(data).size());
                    // The length is read from the filter stream before it and the memory stream
                    // are disposed.
                    return filterStream.getLength();
                } finally {
                    if (filterStream != null)
                        filterStream.dispose();
                }
            } finally {
                if (stream != null)
                    stream.dispose();
            }
        } finally {
            filterType = previousFilter;
        }
    }

    @Override
    public void write(PdfWriter writer) {
        try {
            writeContent(writer);
        } catch (ParseException ex) {
            data = BinaryUtils.getNoImageBytes();
            source = null;
            writeContent(writer);
        }
    }

    private void writeContent(PdfWriter writer) {
        RasterImage rasterImage = openSource();
        try {
            dimensions = ImageSize.of(rasterImage.getWidth(), rasterImage.getHeight(), rasterImage.getDpiX(), rasterImage.getDpiY());
            // Color space 1 carries a palette. `writeColorData` accepts only color spaces 0 and 2,
            // so filter 6 is switched to 3 to route these images through `writeCompressedData`.
            // The change stays in `filterType`.
            if (rasterImage.getColorSpace() == 1) {
                writePalette(rasterImage.getPalette());

                if (filterType == 6) {
                    filterType = 3;
                }
            }

            writeFilteredData(rasterImage);
        } finally {
            if (rasterImage != null)
                rasterImage.dispose();
        }

        super.write(writer);

        // `writeDictionaryEntries` reads `palette` and `alphaMask` for /ColorSpace and /SMask.
        // Both are nulled once they have been written here.
        if (palette != null) {
            palette.write(writer);
            palette = null;
        }

        if (alphaMask != null) {
            alphaMask.write(writer);
            alphaMask = null;
        }
    }

    private RasterImage openSource() {
        // The insets transform the image only when `hasPositive` is true. Callers dispose the
        // returned raster.
        if (source != null && source.hasPositive()) {
            return source.transformImage(data);
        } else {
            return new RasterImage(data);
        }
    }

    private void writeFilteredData(RasterImage image) {
        // Type 6 stores the re-encoded image as it is. Types 7 and 8 ask `toImageData` for
        // black-and-white data, matching the bilevel CCITT fax encoding. Every other type stores
        // raw pixel bytes.
        switch (filterType) {
            case 6:
                writeColorData(image);
                break;
            case 7:
            case 8:
                writeCompressedData(image, true);
                break;
            default:
                writeCompressedData(image, false);
                break;
        }
    }

    private void writeColorData(RasterImage image) {
        image.saveWithQuality(getStream(), document.getOptions().getQuality());
        // `saveAlpha` is false when subsetting is on, which also blocks the alpha mask below.
        boolean saveAlpha = !document.isSubsetEnabled();
        ByteBlock imageData = image.toImageData(false, !saveAlpha);

        if (imageData.isFlag() && saveAlpha) {
            alphaMask = new AlphaMaskImage(document, imageData.getSecond(), dimensions.getWidth(), dimensions.getHeight());
        }

        // Color space 0 maps to DeviceRGB and 2 to DeviceGray, both at 8 bits per component; any
        // other value throws.
        switch (image.getColorSpace()) {
            case 0:
                colorSpace = ColorSpace2.getDeviceRGB();
                bitsPerComponent = 8;
                break;
            case 2:
                colorSpace = ColorSpace2.getDeviceGray();
                bitsPerComponent = 8;
                break;
            default:
                throw new ApplicationException("Unexpected color model.");
        }
    }

    private void writeCompressedData(RasterImage image, boolean preferBlackAndWhite) {
        boolean saveAlpha = !document.isSubsetEnabled();
        ByteBlock imageData = image.toImageData(preferBlackAndWhite, !saveAlpha);

        writeBytes(imageData.getFirst(), 0, ArrayUtil2.wrap(imageData.getFirst()).size());
        // Color space and bit depth come from the same `ByteBlock` as the pixel bytes just
        // written, so the dictionary describes those bytes.
        colorSpace = ColorSpace2.fromBitmapType(imageData.getCount());
        bitsPerComponent = imageData.getLength();

        if (imageData.isFlag() && saveAlpha) {
            alphaMask = new AlphaMaskImage(document, imageData.getSecond(), dimensions.getWidth(), dimensions.getHeight());
        }
    }

    private void writePalette(Color2[] palette) {
        this.palette = new PdfContentStream(document);
        paletteSize = ArrayUtil2.wrap(palette).size();
        // Three bytes per entry, in red, green, blue order, each cast to byte; a 16-color palette
        // gives 48 bytes.
        for (int i = 0; i < paletteSize; i++) {
            this.palette.writeByte((byte) palette[i].getRed());
            this.palette.writeByte((byte) palette[i].getGreen());
            this.palette.writeByte((byte) palette[i].getBlue());
        }
    }

    @Override
    public ImageFilter createFilter() {
        // Type 1 means no filter, so `createFilter` returns null.
        switch (filterType) {
            case 1:
                return null;
            case 2:
                return new PlainFilter();
            case 3:
                return new RunLengthFilter();
            case 4:
            case 5:
                LzwFilter lzw = new LzwFilter();
                lzw.setBitsPerComponent(bitsPerComponent);
                lzw.setColumns(dimensions.getWidth());
                lzw.setColors(colorSpace.getComponentCount());
                // `EarlyChange` is set only for type 4. Otherwise types 4 and 5 build the same LZW
                // filter, whose columns, colors and bits come from the current `dimensions`,
                // `colorSpace` and `bitsPerComponent`.
                lzw.setEarlyChange(filterType == 4);
                return lzw;
            case 6:
                return new FlateFilter();
            case 7:
            case 8:
                // The type number itself is passed on, so 7 and 8 reach `CcittFaxFilter`
                // unchanged.
                return new CcittFaxFilter(filterType, dimensions);
            default:
                throw new ApplicationException("Unknown image compression filter type.");
        }
    }

    @Override
    public void writeDictionaryEntries(PdfWriter writer) {
        writer.writeEntry("/Type", "/XObject");
        writer.writeEntry("/Subtype", "/Image");
        writer.writeIntEntry("/Width", dimensions.getWidth());
        writer.writeIntEntry("/Height", dimensions.getHeight());
        if (maskInfo != null) {
            // Low and high value for each of the red, green and blue components
            int[] maskArr = new int[]{
                    maskInfo.getLowColor().getRed(),
                    maskInfo.getHighColor().getRed(),
                    maskInfo.getLowColor().getGreen(),
                    maskInfo.getHighColor().getGreen(),
                    maskInfo.getLowColor().getBlue(),
                    maskInfo.getHighColor().getBlue()
            };
            writer.writeIntArrayEntry("/Mask", maskArr);
        }
        // Indexed images get an inline array holding `paletteSize - 1` as the highest index and a
        // reference to the palette stream; e.g. 256 entries give 255. This branch needs `palette`
        // to still be set.
        if (colorSpace == ColorSpace2.getIndexed()) {

            writer.writeEntry("/ColorSpace",
                    StringHelper.format("[/{0}/DeviceRGB {1} {2}]", colorSpace.getName(), paletteSize - 1, palette.getReference()));
        } else {
            writer.writeEntry("/ColorSpace", StringHelper.format("/{0}", colorSpace.getName()));
        }
        writer.writeIntEntry("/BitsPerComponent", bitsPerComponent);
        if (alphaMask != null)
            writer.writeEntry("/SMask", alphaMask.getReference());
    }

    /**
     * Returns the current value, which may differ from the constructor's choice once a write has
     * switched 6 to 3.
     */
    public int getFilterType() {
        return filterType;
    }
}
