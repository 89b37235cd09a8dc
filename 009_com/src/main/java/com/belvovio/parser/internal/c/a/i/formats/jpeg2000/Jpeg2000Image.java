/*
 * Represents a 24-bit RGB raster image that is saved as a JPEG 2000 codestream, and can also be
 * built from an already decoded codestream and header. The public constructors and fromParts both
 * fill the width and height fields and one shared CodingParameters object, which then holds the
 * bit depth, resolution, XMP data and encoder choices. Saving runs saveData, then write, then
 * buildCodestream, then extractPixels. Pixels are read and watermarked, split into three 8-bit
 * red, green and blue planes, and encoded by a tile or precinct encoder picked by the format
 * value, with an optional XMP box written afterwards.
 */
package com.belvovio.parser.internal.c.a.i.formats.jpeg2000;

import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.PsdException;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ArrayOptions;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.imaging.engine.core.shared.jp2decoding.Jpeg2000Codestream;
import com.belvovio.parser.internal.imaging.engine.core.shared.jp2decoding.TileComponent;
import com.belvovio.parser.internal.imaging.engine.core.shared.jp2decoding.Jpeg2000Header;
import com.belvovio.parser.internal.imaging.engine.core.shared.jp2codestream.ComponentInfo;
import com.belvovio.parser.internal.imaging.engine.core.shared.jp2codestream.Codestream;
import com.belvovio.parser.internal.imaging.engine.core.shared.jp2codestream.CodecSettings;
import com.belvovio.parser.internal.imaging.engine.core.shared.jp2codestream.CodestreamComponent;
import com.belvovio.parser.internal.imaging.jpeg2000.decoder.CodingParameters;
import com.belvovio.parser.internal.imaging.jpeg2000.decoder.Jpeg2000EncoderFactory;
import com.belvovio.parser.internal.imaging.engine.core.shared.jp2tileencoding.Jpeg2000TileEncoder;
import com.belvovio.parser.internal.imaging.engine.core.shared.jp2precinctencoding.Jpeg2000PrecinctEncoder;
import com.belvovio.parser.internal.jpeg2000.boxes.XmpBox;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.buffer.IntBuffer;
import com.belvovio.parser.internal.imaging.engine.core.shared.storage.ArrayStorage;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.xmp.XmpMeta2;

public final class Jpeg2000Image extends RasterImage {
    private int width;
    private int height;
    private Jpeg2000Codestream codestream;
    private Jpeg2000Header header = new Jpeg2000Header();
    private CodingParameters codingParams = new CodingParameters();
    private DateConverter metadata3 = new DateConverter();

    /**
     * Calls the 24-bit constructor first, so size and bit depth are set before the options copy
     * items, format, page settings, XMP data and the enabled flag into codingParams.
     */
    public Jpeg2000Image(int width, int height, ArrayOptions options) {
        this(width, height, 24);
        codingParams.setItems(options.getItems());
        codingParams.setFormat(options.getIndex());
        codingParams.setPageSettings(options.getPageSettings());
        codingParams.setXmpData(options.getRenderContext());
        codingParams.setEnabled(options.isEnabled3());
    }

    public Jpeg2000Image(int width, int height, int bitsPerPixel) {
        // Callers can only choose 24 here; other depths reach codingParams only through the
        // private constructor that fromParts uses.
        if (bitsPerPixel != 24)
            throw new PsdException("Only 24 bits per pixel is supported at the moment.");

        this.width = width;
        this.height = height;
        codingParams.setBitsPerPixel(bitsPerPixel);
    }
    /**
     * Takes the dimensions from the first tile component of the header rather than from the
     * codestream, and copies the page settings from the codestream's image header.
     */
    private Jpeg2000Image(
            Jpeg2000Header header,
            String[] metadata,
            int format,
            XmpMeta2 xmpData,
            Jpeg2000Codestream codestream,
            FrameSettings settings) {
        Jpeg2000Header jpeg2000Meta = header;
        TileComponent tileComp = jpeg2000Meta.getComponents()[0];

        // Both values are masked to unsigned and multiplied as longs before narrowing, so 8 bits
        // per component times 3 components gives a depth of 24.
        int depth = (int) ((tileComp.getBitsPerComponent() & 0xFFFFFFFFL) * (jpeg2000Meta.getComponentCount() & 0xFFFFFFFFL));
        int width = (int) tileComp.getWidth();
        int height = (int) tileComp.getHeight();

        this.codestream = codestream;

        codingParams.setItems(metadata);
        codingParams.setFormat(format);
        codingParams.setPageSettings(codestream.getImageHeader().getPageSettings());
        codingParams.setXmpData(xmpData);

        // Runs last, so the frame settings and the decoded width, height and depth replace the
        // defaults; getDepth and getPixelFormat then read that depth from codingParams.
        initialize(settings, width, height, depth);
    }

    @Override
    public XmpMeta2 getRenderContext() {
        return codingParams.getXmpData();
    }

    @Override
    public void setRenderContext(XmpMeta2 renderContext) {
        codingParams.setXmpData(renderContext);
    }

    @Override
    public long getMemoryUsage() {
        // A fixed estimate that does not depend on the image size.
        return 512L;
    }

    @Override
    public PixelFormat getPixelFormat() {
        PixelFormat rawFormat = PixelFormat.getRgb24();
        // Maps 16 to the 5-5-5 format, 24 to Rgb24 and 32 to Rgb32; any other depth, such as 8 or
        // 48, keeps the Rgb24 default.
        switch (this.codingParams.getBitsPerPixel()) {
            case 16:
                rawFormat = PixelFormat.getRgb16555();
                break;
            case 24:
                rawFormat = PixelFormat.getRgb24();
                break;
            case 32:
                rawFormat = PixelFormat.getRgb32();
                break;
        }

        return rawFormat;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getDepth() {
        return codingParams.getBitsPerPixel();
    }

    @Override
    public double getHorizontalResolution() {
        if (codingParams != null) {
            return codingParams.getHorizontalResolution();
        }

        return 72;
    }

    @Override
    public void setHorizontalResolution(double value) {
        // Setting either resolution also flags it as specified in codingParams, and the encoder
        // settings are built from that object.
        codingParams.setResolutionSpecified(true);
        codingParams.setHorizontalResolution(value);
    }

    @Override
    public double getVerticalResolution() {
        if (codingParams != null) {
            return codingParams.getVerticalResolution();
        }

        return 72;
    }

    @Override
    public void setVerticalResolution(double value) {
        codingParams.setResolutionSpecified(true);
        codingParams.setVerticalResolution(value);
    }

    public DateConverter getMetadata3() {

        return metadata3;
    }

    public void copyMetadataTo(DateConverter target) {

        // Copies this image's DateConverter into the caller's object; this image's own copy is
        // left as it is.
        target.copyFrom(metadata3);
    }

    public static Jpeg2000Image fromParts(
            Jpeg2000Header jpeg2000Meta,
            String[] metadata,
            XmpMeta2 xmp,
            int pixelType,
            Jpeg2000Codestream codestream,
            FrameSettings settings) {
        return new Jpeg2000Image(jpeg2000Meta, metadata, pixelType, xmp, codestream, settings);
    }

    public static void write(RasterImage2 image, Stream stream, CodingParameters params, Rectangle2 regionToSave) {
        // The settings start from the defaults; only the transform flag, rate allocation,
        // progression order, code-block style, resolution count and optional steps are overridden.
        CodecSettings settings = CodecSettings.createDefault();
        Codestream codestream = buildCodestream(image, regionToSave);

        // The multi-component transform is turned on when there are at least three components,
        // with the count compared as unsigned; buildCodestream requests three.
        boolean mct = (codestream.getComponentCount() & 0xFFFFFFFFL) >= 3 ? true : false;
        settings.setMct((byte) (mct ? 1 : 0));
        settings.setRateAllocation(params.getRateAllocation());
        settings.setProgressionOrder(params.getProgressionOrder());
        settings.setCodeBlockStyle(params.getCodeBlockStyle());
        settings.setResolutionCount(params.getResolutionCount());

        // Custom quantization steps are copied into the settings' own step array, so that array
        // must hold at least as many entries; the count is reset to zero and then set to the
        // number copied.
        int[] quantizationSteps = params.getQuantizationSteps();
        if (quantizationSteps != null) {
            settings.setStepCount(0);
            float[] steps = settings.getSteps();
            for (int i = 0; i < quantizationSteps.length; i++) {
                steps[i] = quantizationSteps[i];
            }

            settings.setStepCount(settings.getStepCount() + quantizationSteps.length);
        }
        // The child memory scope is closed in the finally block even when encoding throws.
        MemoryScope scope = image.getRegion().createChildScope();
        try {
            // Format 0 uses the tile encoder and format 1 uses the precinct encoder, which the
            // factory builds from argument 2. Each runs setup, startCompress, encode and
            // endCompress in that order. Any other format writes no codestream.
            switch (params.getFormat()) {
                case 0: {
                    Jpeg2000TileEncoder encoder = Jpeg2000EncoderFactory.create(0).getTileEncoder();
                    Jpeg2000TileEncoder.setupEncoder(encoder, settings, codestream);
                    Jpeg2000TileEncoder.startCompress(encoder, codestream, stream, scope);
                    Jpeg2000TileEncoder.encode(encoder, stream, image.getRegion());
                    Jpeg2000TileEncoder.endCompress(encoder, stream);
                    break;
                }
                case 1: {
                    Jpeg2000PrecinctEncoder encoder = Jpeg2000EncoderFactory.create(2).getPrecinctEncoder();
                    Jpeg2000PrecinctEncoder.setupEncoder(encoder, settings, codestream);
                    Jpeg2000PrecinctEncoder.startCompress(encoder, codestream, stream, scope);
                    // The precinct path still feeds the pixels in through its inner tile encoder.
                    Jpeg2000TileEncoder.encode(encoder.getTileEncoder(), stream, image.getRegion());
                    Jpeg2000PrecinctEncoder.endCompress(encoder, stream);
                    break;
                }
                default:
                    break;
            }
        } finally {
            scope.close();
        }

        // The component planes are released only after the encoder has finished reading them.
        for (CodestreamComponent component : codestream.getComponents()) {
            component.getDataBlock().close();
        }

        // The XMP box follows the codestream, and only for format 0.
        if (params.getXmpData() != null && params.getFormat() == 0) {
            XmpBox xmpBox = new XmpBox(params.getXmpData());
            xmpBox.write(stream, true);
        }
    }

    @Override
    protected void resizeCore(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    protected boolean supportsOption(int option) {
        // Accepts option values 1 and 2 on top of whatever the base class supports.
        return option == 2 || option == 1 || super.supportsOption(option);
    }

    @Override
    protected void saveData(Stream stream) {
        // Checks disposal before any byte is written, then saves the full image bounds to the
        // wrapped stream's base stream.
        verifyNotDisposed();
        OffsetStream offsetStream = new OffsetStream(stream);
        try {
            write(this, offsetStream.getBaseStream(), codingParams, getBounds());
        } finally {
            offsetStream.close();
        }

    }

    /**
     * Builds a codestream the size of the requested region and fills its three planes from the
     * part of the image that the region overlaps.
     */
    private static Codestream buildCodestream(RasterImage2 image, Rectangle2 boundsToCopy) {
        // Three unsigned 8-bit components with no subsampling, since dx and dy are 1; each is
        // sized to the requested region, not to the source image.
        ComponentInfo[] components = new ComponentInfo[3];
        for (int i = 0; i < components.length; i++) {
            components[i] = new ComponentInfo();
            components[i].setPrecision(8);
            components[i].setBitDepth(8);
            components[i].setSigned(0);
            components[i].setDx(1);
            components[i].setDy(1);
            components[i].setWidth(boundsToCopy.getWidth() & 0xffffffffl);
            components[i].setHeight(boundsToCopy.getHeight() & 0xffffffffl);
        }

        // Interruption is checked once before the planes are allocated and again at the start of
        // each row, and throws ValidationException.
        InterruptFlag interruptFlag = InterruptFlag.current();
        if (interruptFlag != null && interruptFlag.isInterrupted()) {
            throw new ValidationException("The operation has been interrupted.");
        }

        Codestream codestream = Codestream.create(3, components, 1, image.getRegion());
        codestream.setOffsetX(0);
        codestream.setOffsetY(0);
        codestream.setWidth(boundsToCopy.getWidth() & 0xffffffffl);
        codestream.setHeight(boundsToCopy.getHeight() & 0xffffffffl);

        Rectangle2 entireBounds = image.getBounds();
        // Only the overlap of the region and the image is copied; plane samples outside it keep
        // the values they were created with.
        Rectangle2 sourceBoundsToCopy = Rectangle2.intersect(boundsToCopy, entireBounds);

        int height = sourceBoundsToCopy.getHeight();
        int width = sourceBoundsToCopy.getWidth();
        if (width > 0 && height > 0) {
            // The offset maps image coordinates into region coordinates. For a region at (10,5)
            // over an image at (0,0), the offset is (-10,-5), so an overlap starting at (10,5)
            // lands at column 0, row 0.
            Point2 offset = new Point2(entireBounds.getX() - boundsToCopy.getX(),
                    entireBounds.getY() - boundsToCopy.getY());

            int[] source = extractPixels(image, sourceBoundsToCopy);

            int sx = sourceBoundsToCopy.getX() + offset.getX();
            sourceBoundsToCopy.setX(sx);
            sourceBoundsToCopy.setY(sourceBoundsToCopy.getY() + offset.getY());

            // code is the index where the current row starts in the planes, whose stride is the
            // region width; with a region 100 wide, row 2 starts at 200.
            int code = sourceBoundsToCopy.getY() * boundsToCopy.getWidth();
            int sy = 0;
            int codePlusSourceX = 0;

            CodestreamComponent[] codestreamComponents = codestream.getComponents();
            IntBuffer p0 = codestreamComponents[0].getDataBlock().getIntBuffer();
            IntBuffer p1 = codestreamComponents[1].getDataBlock().getIntBuffer();
            IntBuffer p2 = codestreamComponents[2].getDataBlock().getIntBuffer();
            for (int y = 0; y < height; y++) {
                if (interruptFlag != null && interruptFlag.isInterrupted()) {
                    throw new ValidationException("The operation has been interrupted.");
                }

                codePlusSourceX = code + sx;
                for (int x = 0; x < width; x++) {
                    // source holds the overlap row by row, so one running index walks it. Bits 16
                    // to 23 give red, 8 to 15 green and 0 to 7 blue.
                    int color = source[sy];
                    int r = (color >> 16) & 0xFF;
                    int g = (color >> 8) & 0xFF;
                    int b = color & 0xFF;

                    p0.setInt(codePlusSourceX, r);
                    p1.setInt(codePlusSourceX, g);
                    p2.setInt(codePlusSourceX, b);

                    sy++;
                    codePlusSourceX++;
                }

                code += boundsToCopy.getWidth();
            }
        }

        return codestream;
    }

    /**
     * Reads the pixels of the given bounds into a packed int array, then lets EvaluationHelper
     * draw onto that array, using a rectangle at the origin of the same size, because the array
     * starts at the bounds' corner.
     */
    private static int[] extractPixels(RasterImage2 image, Rectangle2 bounds) {
        int[] source = image.readPixelArray(bounds);
        EvaluationHelper.drawWatermark(image, new ArrayStorage(source), new Rectangle2(0, 0, bounds.getWidth(), bounds.getHeight()));
        return source;
    }

    /**
     * Applies the frame settings first, then overwrites the size and stores the depth as bits per
     * pixel.
     */
    private void initialize(FrameSettings settings, int width, int height, int depth) {
        setFrameSettings(settings);
        this.width = width;
        this.height = height;
        codingParams.setBitsPerPixel(depth);
    }
}
