/*
 * Holds a PNG image whose size, color type, palette and flags live in one shared PngHeader, and
 * writes any BaseImageCodec as a PNG stream. The static save builds a fresh header from the
 * options and the codec. It then writes the signature, the header chunk, any palette,
 * physical-dimension, raw and background chunks, the pixel data and the end chunk, in that order.
 * Pixels come either from the codec's raw decode into a ScanlineEncoder or through a
 * ColorConverter chosen by color type. An instance saves itself through writeContent, which
 * rebuilds options from its header and passes itself as the codec.
 */
package com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.imageformats.PngImageException;
import com.belvovio.parser.internal.components.ported.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.components.ported.ms.System.Strings;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.Resolution;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.TiffFrameBase;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.ImageHeaderChunk;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.BackgroundPaletteChunk;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.PaletteChunk;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.PhysicalDimensionsChunk;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.PngChunk;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.RawChunk;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.BackgroundColorChunk;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.BackgroundGrayChunk;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks.ImageEndChunk;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.coder.PngDataWriter;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.coder.ScanlineEncoder;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters.ColorConverter;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters.GrayscaleConverter;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters.RgbConverter;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters.IndexedConverter;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters.GrayscaleAlphaConverter;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.png.colorconverters.RgbaConverter;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.imageoptions.PngImageOptions;
import com.belvovio.parser.internal.components.ported.ms.core.System.Drawing.imagecodecs.core.loaders.FileSignature;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class PngImage extends TiffFrameBase {
    /**
     * Set by replaceCache during construction. The flag, palette-size, transparency and
     * default-color accessors read it directly.
     */
    private PngHeader header;

    public PngImage(int width, int height) {
        // Color type 2 is PNG truecolor, so this form builds an RGB image, with the bit depth of 8
        // that initialize sets.
        this(width, height, 2);
    }

    /**
     * pixelFormat is stored as the PNG color type, not as a PixelFormat. Only 0, 2, 3, 4 and 6 are
     * mapped in getDefaultPixelFormat and writeImageData; any other value makes them throw
     * ArgumentOutOfRangeException.
     */
    public PngImage(int width, int height, int pixelFormat) {
        initialize(width, height, pixelFormat);
    }

    @Override
    public int getHeight() {
        // The header keeps the size as an unsigned 32-bit value, which is narrowed back to int
        // here; getWidth does the same.
        return TypeCast.toInt32(getHeader().getHeightValue(), 10);
    }

    @Override
    public PixelFormat getDefaultPixelFormat() {
        // Maps the PNG color type to an in-memory layout: 0 gray, 4 gray with alpha, 2 RGB, 3
        // palette indices, 6 RGBA. writeImageData uses the same mapping for direct reads.
        switch (getHeader().getColorType()) {
        case 0:
            return PixelFormat.createGrayscale();
        case 4:
            return PixelFormat.createGrayscaleAlpha16Bpp();
        case 2:
            return PixelFormat.createRgb24BppAlt();
        case 3:
            return PixelFormat.createRgbIndexed8Bpp();
        case 6:
            return PixelFormat.createRgba32Bpp();
        default:
            throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public int getWidth() {
        return TypeCast.toInt32(getHeader().getWidthValue(), 10);
    }

    @Override
    public boolean isPartialLoadSupported() {
        return header.isPartialLoadSupported();
    }

    @Override
    public void setPartialLoadSupported(boolean value) {
        header.setPartialLoadSupported(value);
    }

    @Override
    public int getPaletteSize() {
        return header.getPaletteSize();
    }

    @Override
    public boolean isTransparent() {
        return header.isTransparent();
    }

    @Override
    public int getDefaultColor() {
        return header.getDefaultColor();
    }

    PngHeader getHeader() {
        return header;
    }

    /**
     * Swaps in a header and copies its palette into the base frame, so the two palettes stay in
     * step. Call this rather than assigning the field.
     */
    public void replaceCache(PngHeader newHeader) {
        this.header = newHeader;
        this.setPalette(this.header.getPalette());
    }

    /**
     * Writes a complete PNG for codec. The options supply color type, resolution and interlacing;
     * the codec supplies size, flags, default color and pixels. The header chunk must come first
     * and the end chunk last.
     */
    public static void save(BinaryStream stream, BaseImageCodec codec, PngImageOptions options) {
        // Options are checked before the header is built or any byte reaches the stream.
        options.validate();
        PngHeader header = new PngHeader(options);
        header.setPartialLoadSupported(codec.isPartialLoadSupported());
        // Partial loading forces filter 0 on the header before any row is encoded.
        if (header.isPartialLoadSupported()) {
            header.setFilter(0);
        }
        header.setTransparent(codec.isTransparent());
        // The default color is copied only for transparent codecs; otherwise it stays as
        // PngHeader(options) set it.
        if (header.isTransparent()) {
            header.setDefaultColor(codec.getDefaultColor());
        }
        // Size comes from the codec, not from the options, and is widened to the unsigned 32-bit
        // form the header stores.
        header.setWidth(TypeCast.toUInt32(codec.getWidth(), 9));
        header.setHeight(TypeCast.toUInt32(codec.getHeight(), 9));
        BigEndianWriter writer = new BigEndianWriter(stream);
        // The fixed file signature must come before every chunk.
        byte[] fileHeader = FileSignature.getSignature();
        writer.write(fileHeader, 0, fileHeader.length);
        new ImageHeaderChunk(header).writeTo(writer);
        // Indexed images (type 3) need a palette chunk before the pixel data. writePalette throws
        // if the header has none.
        if (header.getColorType() == 3) {
            writePalette(writer, header);
        }
        if (header.hasResolution()) {
            PhysicalDimensionsChunk pixelDensity = new PhysicalDimensionsChunk();
            // inches per meter, to turn dots per inch into pixels per meter
            double inchInMeter = 39.3701;
            // Dots per inch times inches per meter gives the pixels-per-meter value the chunk
            // stores. For example, 96 dpi gives 96 × 39.3701 ≈ 3779.5, then converted to int.
            pixelDensity.setXPixelsPerMeter(TypeCast.toInt32(header.getHorizontalResolution() * inchInMeter, 14));
            pixelDensity.setYPixelsPerMeter(TypeCast.toInt32(header.getVerticalResolution() * inchInMeter, 14));
            // In PNG, unit 1 marks the values as pixels per meter rather than an aspect ratio
            // only.
            pixelDensity.setUnit(1);
            pixelDensity.writeTo(writer);
        }
        // For partial loading of gray, RGB or indexed images, an extra raw chunk is written whose
        // bytes come from the palette size, split like a 24-bit color into r, g and b. For
        // example, a size of 256 (0x000100) gives r=0, g=1 and b=0.
        if (header.isPartialLoadSupported() && (header.getColorType() == 0 || header.getColorType() == 2 || header.getColorType() == 3)) {
            RawChunk rawChunk = new RawChunk();
            byte[] chunkData = null;
            int i = header.getPaletteSize();
            byte r = TypeCast.toByte(i >> 16 & 0xff, 9);
            byte g = TypeCast.toByte(i >> 8 & 0xff, 9);
            byte b = TypeCast.toByte(i & 0xff, 9);
            if (header.getColorType() == 0) {
                chunkData = new byte[2];
                chunkData[0] = 0;
                // Gray takes two bytes: a zero high byte, then the integer mean of r, g and b. The
                // 256 example gives (0+1+0)/3 = 0.
                chunkData[1] = TypeCast.toByte((TypeCast.toInt32(r, 6) + TypeCast.toInt32(g, 6) + TypeCast.toInt32(b, 6)) / 3, 9);
            }
            if (header.getColorType() == 2) {
                // RGB takes three 16-bit big-endian values, each with a zero high byte and r, g or
                // b in the low byte.
                chunkData = new byte[6];
                chunkData[1] = r;
                chunkData[3] = g;
                chunkData[5] = b;
            }
            if (header.getColorType() == 3) {
                // Without a palette, a single byte holds the palette size cut to its low 8 bits,
                // so 256 becomes 0.
                if (header.getPalette() == null) {
                    chunkData = new byte[1];
                    chunkData[0] = (byte) header.getPaletteSize();
                } else {
                    int[] colors = header.getPalette().getColors();
                    chunkData = new byte[colors.length];
                    // Otherwise there is one byte per palette entry, taken from bits 24 to 31 of
                    // each packed color.
                    for (int j = 0; j < colors.length; j++) {
                        chunkData[j] = (byte) (colors[j] >> 24 & 0xff);
                    }
                }
            }
            rawChunk.setBytes(chunkData);
            rawChunk.writeTo(writer);
        }
        if (header.isTransparent()) {
            PngChunk backgroundChunk = null;
            // The background chunk follows the color type: a full color for RGB and RGBA, one gray
            // level for the gray types, and a palette entry for indexed images.
            switch (header.getColorType()) {
            case 2:
            case 6: {
                BackgroundColorChunk colorChunk = new BackgroundColorChunk();
                colorChunk.setDefaultColor(header.getDefaultColor());
                backgroundChunk = colorChunk;
                break;
            }
            case 0:
            case 4: {
                BackgroundGrayChunk grayChunk = new BackgroundGrayChunk();
                int color = header.getDefaultColor();
                // (R + G + B) / 3
                grayChunk.setGray(TypeCast.toUInt16(((color >> 16 & 0xff) + (color >> 8 & 0xff) + (color & 0xff)) / 3,
                        9));
                backgroundChunk = grayChunk;
                break;
            }
            case 3: {
                BackgroundPaletteChunk paletteChunk = new BackgroundPaletteChunk();
                ColorPalette palette = header.getPalette();
                if (palette == null) {
                    throw new FrameworkException(Strings.EMPTY,
                            new PngImageException("You need to specify color palette."));
                }
                // The default color is passed to palette.getColor, so here it serves as a palette
                // index, not as a packed color.
                paletteChunk.setEntries(palette.getColor(header.getDefaultColor()));
                backgroundChunk = paletteChunk;
                break;
            }
            default:
                throw new ArgumentOutOfRangeException();
            }
            backgroundChunk.writeTo(writer);
        }
        // Pixel data goes after every other chunk and before the end chunk, which closes the file.
        writeImageData(writer, codec, header);
        new ImageEndChunk().writeTo(writer);
    }

    @Override
    protected void writeContent(BinaryStream stream) {
        // Options are rebuilt from the header so that a re-save keeps the color type, resolution
        // and interlacing. Size, flags and default color come back through this object acting as
        // the codec.
        PngImageOptions options = new PngImageOptions();
        options.setColorType(getHeader().getColorType());
        if (getHeader().hasResolution()) {
            options.setResolution(new Resolution(getHeader().getHorizontalResolution(),
                    getHeader().getVerticalResolution()));
        }
        // In PNG, interlace method 1 is Adam7; any other value saves without interlacing.
        options.setInterlaced(TypeCast.toInt32(getHeader().getInterlaceMethod(), 6) == 1);
        save(stream, this, options);
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        // Keeps the header in step with the frame's new size, since getWidth, getHeight and save
        // all read the size from it.
        getHeader().setHeight(TypeCast.toUInt32(height, 9));
        getHeader().setWidth(TypeCast.toUInt32(width, 9));
    }

    /**
     * Throws FrameworkException wrapping PngImageException when the header has no palette, before
     * any palette bytes are written.
     */
    private static void writePalette(BigEndianWriter writer, PngHeader header) {
        ColorPalette palette = header.getPalette();
        if (palette == null) {
            throw new FrameworkException(Strings.EMPTY, new PngImageException("You need to specify color palette."));
        }
        new PaletteChunk(palette).writeTo(writer);
    }

    /**
     * Streams pixels into a PngDataWriter through a ScanlineEncoder. Codecs that can read directly
     * decode raw rows already in the header's format; others decode rows through a converter
     * matched to the color type.
     */
    private static void writeImageData(BigEndianWriter writer, BaseImageCodec codec, PngHeader header) {
        PngDataWriter dataWriter = new PngDataWriter(writer, header);
        if (codec.supportsDirectRead()) {
            RawDataSettings settings = new RawDataSettings();
            // Pixel format follows the PNG color type
            switch (header.getColorType()) {
            case 0:
                settings.setPixelFormat(PixelFormat.createGrayscale());
                break;
            case 4:
                settings.setPixelFormat(PixelFormat.createGrayscaleAlpha16Bpp());
                break;
            case 2:
                settings.setPixelFormat(PixelFormat.createRgb24BppAlt());
                break;
            case 3:
                settings.setPixelFormat(PixelFormat.createRgbIndexed8Bpp());
                // Indexed output also carries the header palette, so the indices refer to the
                // header's colors.
                settings.setPalette(header.getPalette());
                break;
            case 6:
                settings.setPixelFormat(PixelFormat.createRgba32Bpp());
                break;
            default:
                throw new ArgumentOutOfRangeException();
            }
            // Color map, padding and color depth come from the codec's own raw settings; only
            // format, palette and stride are set from the header.
            settings.setColorMap(codec.createRawDataSettings().getColorMap());
            settings.setPadding(codec.createRawDataSettings().getPadding());
            settings.setColorDepth(codec.createRawDataSettings().getColorDepth());
            // Stride is the byte length of one row: width × bits per pixel / 8. For example, 100
            // pixels of 32-bit RGBA give 100 × 32 / 8 = 400, and integer division drops any
            // partial byte.
            settings.setStride(codec.getWidth() * settings.getPixelFormat().getBitsPerPixel() / 8);
            ScanlineEncoder transformOptions = new ScanlineEncoder(header, dataWriter);
            // Decodes the codec's full bounds, handing the rows to the encoder.
            codec.decodeRawData(codec.getBounds().toRectangle(), settings, transformOptions);
        } else {
            ScanlineEncoder transformOptions = new ScanlineEncoder(header, dataWriter);
            ColorConverter converter = null;
            switch (header.getColorType()) {
            case 0:
                converter = new GrayscaleConverter(transformOptions);
                break;
            case 4:
                converter = new GrayscaleAlphaConverter(transformOptions);
                break;
            case 2:
                converter = new RgbConverter(transformOptions);
                break;
            case 3:
                // The indexed converter is the only one that receives the header palette.
                converter = new IndexedConverter(transformOptions, header.getPalette());
                break;
            case 6:
                converter = new RgbaConverter(transformOptions);
                break;
            default:
                throw new ArgumentOutOfRangeException();
            }
            codec.decodeRows(codec.getBounds().toRectangle(), converter);
        }
        // Runs once after both paths have decoded every row, so the data writer completes its
        // output before the end chunk follows.
        dataWriter.finish();
    }

    private void initialize(int width, int height, int pixelFormat) {
        // Height is checked before width, so when both are invalid the height message is the one
        // reported.
        if (height <= 0) {
            throw new PngImageException("The height should be positive.");
        }
        if (width <= 0) {
            throw new PngImageException("The width should be positive.");
        }
        // A fresh header is installed first and then filled; the bit depth is always 8 here.
        this.replaceCache(new PngHeader());
        this.getHeader().setColorType(pixelFormat);
        this.getHeader().setHeight(TypeCast.toUInt32(height, 9));
        this.getHeader().setWidth(TypeCast.toUInt32(width, 9));
        this.getHeader().setBitDepth((byte) 0x8);
        // Reinstalls the filled header so that the frame palette is reloaded after the color type
        // is set.
        this.setupHeader(this.getHeader());
    }
    
    /**
     * Goes through replaceCache so the header and the frame palette are set together.
     */
    private void setupHeader(PngHeader value) {
        this.replaceCache(value);
    }
}
