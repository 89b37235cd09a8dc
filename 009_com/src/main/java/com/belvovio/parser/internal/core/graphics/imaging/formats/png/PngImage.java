/*
 * Represents an in-memory PNG raster image whose size, color type, bit depth, resolution, palette,
 * metadata and interlace mode all live in the ImageEncoder held in the encoder field. Constructors
 * fill a new or given encoder and attach it through setPixelData, which also passes the encoder's
 * palette to setOwner. The overridden getters read straight from that encoder. save2 refreshes the
 * modification time, copies encoder state into a fresh PngOptions and hands it to PngFileWriter.
 * Most overrides dereference encoder, so one must be attached before they run.
 */
package com.belvovio.parser.internal.core.graphics.imaging.formats.png;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifException;
import com.belvovio.parser.internal.core.graphics.imaging.runtime.conversion.TypeConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngOptions;
import com.belvovio.parser.internal.core.graphics.imaging.runtime.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.graphics.imaging.runtime.encoding.ImageEncoder;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.ImageDefaults;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.Resolution;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.png.writing.PngFileWriter;
import com.belvovio.parser.internal.runtime.holder.Checkable;
import com.belvovio.parser.internal.xmp.XmpMeta2;

public class PngImage extends RasterImage implements Checkable
{
    /**
     * Defaults to color type 2, truecolor, so the new image is RGB.
     */
    public PngImage(int width, int height)
    {
		this(width, height, 2);	    
    }
    /**
     * The single source of image state; it is assigned only in setPixelData.
     */
    private ImageEncoder encoder;

    public PngImage(int width, int height, int colorType)
    {        
		initialize(width, height, colorType);
    }

    /**
     * Rejects non-positive sizes with ExifException before the encoder is touched; height is
     * checked first, so a 0x0 request reports the height.
     */
    private void initialize(int width, int height, int colorType)
    {
        if (height <= 0)
            throw new ExifException("The height should be positive.");
        if (width <= 0)
            throw new ExifException("The width should be positive.");

        // Indexed color (3) gets no encoder set up here
        if (colorType != 3)
        {
            // setPixelData assigns the encoder field, so the setters below act on this new
            // encoder.
            setPixelData(new ImageEncoder());
            encoder.setColorType(colorType);
            encoder.setHeight(TypeConverter.convert(Integer.valueOf(height), 9));
            encoder.setWidth(TypeConverter.convert(Integer.valueOf(width), 9));
            // Every non-indexed image built here gets 8 bits per sample.
            encoder.setBitDepth((byte)8);
        }
        attachPixelData(encoder);
    }

    public PngImage(com.belvovio.parser.internal.c.a.i.tiffoptions.PngOptions pngOptions, int width, int height)
    {
        // Width and height are not checked here, unlike in initialize; the rest of the setup comes
        // from the ImageEncoder(PngOptions) constructor.
        setPixelData(new ImageEncoder(pngOptions));
        encoder.setWidth(TypeConverter.convert(Integer.valueOf(width), 9));
        encoder.setHeight(TypeConverter.convert(Integer.valueOf(height), 9));
        attachPixelData(encoder);
    }

    private PngImage(ImageEncoder encoder, com.belvovio.parser.internal.graphics.FrameSettings frameSettings)
    {
        // Frame settings are applied before the encoder is attached.
        setFrameSettings(frameSettings);
        attachPixelData(encoder);
    }

	@Override
	public int getDepth()
    {
        // Masking with 0xFF reads the stored byte as unsigned; with 8 bits, truecolor gives 8
        // times 3, that is 24, and truecolor with alpha gives 32.
        int bitDepth = encoder.getBitDepth() & 0xFF;

        // Bits per pixel depend on the number of channels of the color type
        switch (encoder.getColorType())
        {
            case 0:
                return bitDepth;
            case 2:
                return bitDepth * 3;
            case 3:
                return bitDepth;
            case 4:
                return bitDepth * 2;
            case 6:
                return bitDepth * 4;
        }

        // An unknown color type falls back to one sample per pixel instead of failing.
        return bitDepth;
    }

	@Override
	public int getHeight()
    {
		// Narrows the encoder's stored height to int.
		return (int)encoder.getHeight();
    }

	@Override
	public double getHorizontalResolution()
    {
        // The encoder value counts only after a setter has flagged resolution as set; until then
        // the base class value applies.
        if (encoder.isResolutionSet())
            return encoder.getHorizontalResolution();

        return super.getHorizontalResolution();
    }

    @Override
    public void setHorizontalResolution(double value)
    {
        encoder.setHorizontalResolution(value);
        // Setting one axis flags both, so the vertical getter and save2 then also use the
        // encoder's vertical value.
        encoder.setResolutionSet(true);
    }

	@Override
	public long getMemoryUsage()
    {
        // A constant 16, independent of width, height or depth.
        return 16L;
    }

	@Override
	public PixelFormat getPixelFormat()
    {
        // Unlike getDepth, an unknown color type here throws ArgumentOutOfRangeException2.
        switch (encoder.getColorType())
        {
            case 0:
                return PixelFormat.getGrayscale();
            case 2:
                return PixelFormat.getRgb24Alt();
            case 3:
                return PixelFormat.getIndexed8();
            case 4:
                return PixelFormat.getGrayscaleAlpha16();
            case 6:
                return PixelFormat.getRgba32();
        }

        throw new ArgumentOutOfRangeException2();
    }

    @Override
    public double getVerticalResolution()
    {
        return encoder.isResolutionSet() ? encoder.getVerticalResolution() : super.getVerticalResolution();
    }

	@Override
	public void setVerticalResolution(double value)
    {
        encoder.setVerticalResolution(value);
        encoder.setResolutionSet(true);
    }

	@Override
	public int getWidth()
    {
        return (int)encoder.getWidth();
    }

	@Override
	public boolean isIndexed()
    {
        return encoder.isIndexed();
    }

	@Override
	public boolean hasAlpha()
    {
        int colorType = encoder.getColorType();
        IBrushCollection palette = encoder.getPalette();

        // Gray with alpha and RGBA always report alpha; indexed images do only if a palette exists
        // and ImageDefaults finds transparent entries in it; plain gray and truecolor never do.
        return (colorType == 6
            || colorType == 4
            || (colorType == 3 && palette != null && ImageDefaults.hasTransparentColors(palette)));
    }

	@Override
	public Color2 getBackgroundColor()
    {
        return encoder.getBackgroundColor();
    }

    @Override
    public void copyBackgroundColorTo(Color2 value)
    {
        encoder.setBackgroundColor(value.copy());
    }

	@Override
	public boolean isMultiFrame()
    {        
		return encoder.isMultiFrame();
    }

	@Override
	public Color2 getPalette()
    {
        return encoder.getPaletteColor();
    }

	public boolean isInterlacedFlag()
    {
        // In PNG, interlace method 1 is Adam7 and 0 is none.
        return encoder.getInterlaceMethod() == 1;
    }

	@Override
    public final boolean isAvailable()
    {
        return isInterlacedFlag();
    }

	@Override
	public XmpMeta2 getMetadata()
    {
        return encoder.getMetadata();
    }

	@Override
	public void setMetadata(XmpMeta2 value)
    {
        encoder.setMetadata(value);
    }

	@Override
	protected boolean supportsOption(int optionId)
    {
        // Option ids 1 and 2 are accepted here; any other id is left to the base class.
        return optionId == 2 ||
              optionId == 1 ||
              super.supportsOption(optionId);
    }

    public void setPixelData(ImageEncoder pixelData)
    {
        // The field is set before setOwner so that onOwnerChanging, which writes the palette into
        // encoder, reaches this new encoder if it is called.
        this.encoder = pixelData;
        setOwner(this.encoder.getPalette());
    }

    @Override
    protected void onOwnerChanging(IBrushCollection oldOwner, IBrushCollection newOwner)
    {
        // Keeps the encoder's palette in step with the new owner before the base class handles the
        // change.
        encoder.setPalette(newOwner);
        super.onOwnerChanging(oldOwner, newOwner);
    }

	@Override
	public ImageOptionsBase fromArgs(Object[] args)
    {
        // Ignores args and returns a default PngOptions.
        return new PngOptions();
    }

	@Override
	protected void updateMetadata()
    {
        // Time stamping is skipped when metadata is disabled, but the base update still runs.
        if (isMetadataEnabled())
        {
            try
            {
                // An existing modification time is kept; only a null or empty one is replaced by
                // the current time in format "G".
                String dateTime = !StringHelper.isNullOrEmpty(encoder.getModificationTime()) ? encoder.getModificationTime() : DateConverter.getNow().format("G");
                encoder.setModificationTime(dateTime);
            }
            catch (RuntimeException ex)
            {
                // The failure is logged and not rethrown, so super.updateMetadata still runs.
                DebugLog.debug(StringHelper.concatAll(new String[]{"Exception on PngImage.UpdateMetadata: ", ex.toString()}));
            }
        }
        super.updateMetadata();
    }

    /**
     * The public route to the private constructor for a ready-made encoder.
     */
    public static PngImage create(ImageEncoder pixelData, FrameSettings frameSettings)
    {
        return new PngImage(pixelData, frameSettings);
    }

	@Override
	protected void save2(Stream stream)
    {
        // Runs first so the modification time passed to the writer below is filled in.
        updateMetadata();

        // Options are rebuilt from encoder state on each save rather than taken from construction.
        PngOptions pngOptions = new PngOptions();
        pngOptions.setColorType(encoder.getColorType());
        pngOptions.setMetadata(encoder.getMetadata());

        pngOptions.setCompressionLevel(encoder.getCompressionLevel());

        // Resolution is written only when explicitly set, so base class defaults are never saved.
        if (encoder.isResolutionSet())
        {
            Resolution resolution = new Resolution(encoder.getHorizontalResolution(), encoder.getVerticalResolution());
            pngOptions.setResolution(resolution);
        }

        pngOptions.setInterlaced(encoder.getInterlaceMethod() == 1);
        // Only indexed images pass their palette as color settings.
        if (pngOptions.getColorType() == 3)
            pngOptions.setColorSettings(encoder.getPalette());

        PngFileWriter.writePng(stream, this, pngOptions, getBounds(), false, encoder.getModificationTime());
    }

	@Override
	protected void onResize(int width, int height)
    {
        // Masking widens each int as unsigned, so -1 would become 4294967295; sizes are not
        // checked here.
        encoder.setHeight(height & 0xFFFFFFFFL);
        encoder.setWidth(width & 0xFFFFFFFFL);
    }

    private void attachPixelData(ImageEncoder pixelData)
    {
        setPixelData(pixelData);
    }
}
