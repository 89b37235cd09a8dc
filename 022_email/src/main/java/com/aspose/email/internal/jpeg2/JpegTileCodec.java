/*
 * Decodes one rectangle of a JpegImage and hands the converted pixels to a RecordCallback. finish
 * resets the image decoder's shared state, decodes the region into the image's component planes,
 * and then writeRegion converts those planes and calls onBytes. createConverter builds the
 * converter used for that step. The constructor decides once which settings are the target and
 * whether a color-mode conversion is needed. An optional PixelState value is stored once and
 * handed to every converter that is initialized.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.color.CmykToRgbConverter;
import com.aspose.email.internal.color.CmykToRgbTransformConverter;
import com.aspose.email.internal.color.ColorConverterBase;
import com.aspose.email.internal.color.ConverterFactory;
import com.aspose.email.internal.color.PlanarToChunkyConverter;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.drawing.Size2;
import com.aspose.email.internal.imagedata.CodecSettings;
import com.aspose.email.internal.imagedata.ColorProfileProvider;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imagedata.StreamPool;
import com.aspose.email.internal.jpeg3.JpegImage;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.io.Stream;

public class JpegTileCodec implements RecordFinisher
{

	private final JpegImage image;
	private final RecordCallback output;

	private final ColorProfileProvider streams;
	/**
	 * Target settings. When none are given, the image's own settings are used, so source and
	 * destination then share a color mode.
	 */
	private final RawDataSettings params;
	/**
	 * True only when explicit settings ask for a color mode different from the image's. It selects
	 * the color-conversion branches in createConverter.
	 */
	private final boolean converting;

	/**
	 * Value taken from the PixelState and passed unchanged as the last argument of every converter
	 * initialization. It stays null when no state is supplied.
	 */
	private Object context;

	/**
	 * Initializes a new instance of the {@see JpegTileCodec} class.
	 * 
	 * @param image
	 *            The image.
	 * @param output
	 *            The output.
	 * @param params
	 *            The params.
	 * @param streams
	 *            The streams.
	 * @param state
	 *            State of the pixel.
	 */
	public JpegTileCodec(JpegImage image, RecordCallback output, RawDataSettings params, ColorProfileProvider
		streams, PixelState state)
	{
		this.image = image;
		this.output = output;
		this.streams = streams;

		if (null == params)
		{
			this.params = this.image.getRawDataSettings();
			this.converting = false;
		}
		else
		{
			this.params = params;
			this.converting = this.image.getRawDataSettings().getFormat().getColorMode() != params.getFormat().getColorMode();
		}

		if (null != state)
		{
			this.loadContext(state);
		}
	}

	/** {@inheritDoc} */
	@Override
	public final void finish(Rectangle2 rect)
	{
		// With a positive threshold, the pixel count times TypeCaster.sizeOf(9) must not exceed
		// it. For example, a 100x100 rectangle is checked as 10000 times that size. A zero or
		// negative threshold turns the check off.
		if (CodecSettings.getThreshold() > 0 && rect.getWidth() * rect.getHeight() * TypeCaster.sizeOf(9) > CodecSettings
			.getThreshold())
		{
			throw new OutOfMemoryException();
		}
		// The decoder state is reached through the image, so it is reset before each region is
		// decoded. decodeRegion then fills getComponentData with the planes for this rectangle.
		this.image.getDecoder().getState().reset();
		this.image.decodeRegion(this.image.getDecoder().getState(), rect.copy());
		// The rectangle is passed as both region and view, so conversion works relative to the
		// rectangle's own origin.
		this.writeRegion(this.image.getComponentData(), rect.copy(), rect.copy());
	}

	private void writeRegion(byte[][] data, Rectangle2 rect, Rectangle2 view)
	{
		// Convert the region data and pass it to the output.
		Rectangle2 r = rect.copy();
		// Moves into view-local coordinates. A rect of (16,8,32,4) with the same view becomes
		// (0,0,32,4), and convert reads the planes with that rectangle.
		r.offset(-view.getX(), -view.getY());
		ScanlineConverter stm = this.createConverter(rect.copy(), view.copy());
		byte[] converted = stm.convert(data, r.copy());
		// The size argument is the tile's own size, (32,4) in the example above. The last argument
		// is the absolute right and bottom edge it reaches, (48,12).
		this.output.onBytes(rect.copy(), converted, rect.getSize().copy(), new Size2(rect.getRight(), rect
			.getBottom()));
	}

	private ScanlineConverter createConverter(Rectangle2 bounds, Rectangle2 rect)
	{
		ColorConverterBase converter;
		Rectangle2 r = bounds.copy();
		r.offset(-rect.getX(), -rect.getY());
		PixelFormat srcFmt = this.image.getRawDataSettings().getFormat();
		PixelFormat dstFmt = this.params.getFormat();
		int[] bits = new int[srcFmt.getChannelCount()];
		for (int i = 0; i < bits.length; i++)
		{
			bits[i] = 8;
		}
		// Every source channel is described as 8 bits, one byte per sample, to match the byte
		// planes handed to the converter. The color mode and name are kept.
		PixelFormat normSrcFmt = new PixelFormat(bits, srcFmt.getColorMode(), srcFmt.getName());
		bounds.getWidth();
		byte[] output = new byte[bounds.getWidth() * bounds.getHeight() * dstFmt.getChannelCount()];
		// In every branch the source stride is the view width times the source channels, and the
		// destination stride is the bounds width times the destination channels. For example, a
		// 32-pixel-wide, 3-channel tile with 4 destination channels gives 96 and 128.
		if (this.converting)
		{
			if (normSrcFmt.getColorMode() == 4)
			{
				// The provider's profile is used only when it is present and isEmbedded() is
				// false; otherwise a library default profile is loaded. The same rule picks the
				// destination profile, here and in the mode-5 branch.
				Stream srcProfile = this.streams.getEmbeddedProfile() != null && !this.streams.isEmbedded() ? this.streams.getEmbeddedProfile().getStream() : DefaultColorProfiles.loadDefaultProfile().getStream();
				Stream dstProfile = this.streams.getDefaultProfile() != null && !this.streams.isEmbedded() ? this.streams.getDefaultProfile().getStream() : DefaultColorProfiles.loadEmbeddedProfile().getStream();

				StreamContainer source = new StreamContainer(srcProfile);
				StreamContainer destination = new StreamContainer(dstProfile);

				try
				{
					CmykToRgbTransformConverter cmykToRgbTransformConverter = new CmykToRgbTransformConverter();
					cmykToRgbTransformConverter.initialize(rect.getWidth(), rect.getHeight(), rect.getWidth() 
						* normSrcFmt.getChannelCount(), null, normSrcFmt, 
						bounds.copy(), null, dstFmt, 
						bounds.getWidth() * dstFmt.getChannelCount(), 
						0, null, null, 0, context);
					cmykToRgbTransformConverter.init(source, destination, false, false);
					converter = cmykToRgbTransformConverter;
					return new ScanlineConverter(converter, dstFmt.getChannelCount(), rect.getWidth());
				}
				finally
				{
					// This runs after the ScanlineConverter is built but before it is returned.
					// Both profile containers are closed through the default pool even if
					// initialization throws.
					StreamPool pool = (StreamPool) StreamPool.getDefault();
					pool.close(source);
					pool.close(destination);
				}

			}
			else if (normSrcFmt.getColorMode() == 5)
			{
				Stream srcProfile = this.streams.getEmbeddedProfile() != null && !this.streams.isEmbedded() ? this.streams.getEmbeddedProfile().getStream() : DefaultColorProfiles.loadDefaultProfile().getStream();
				Stream dstProfile = this.streams.getDefaultProfile() != null && !this.streams.isEmbedded() ? this.streams.getDefaultProfile().getStream() : DefaultColorProfiles.loadEmbeddedProfile().getStream();
				StreamContainer source = new StreamContainer(srcProfile);
				StreamContainer destination = new StreamContainer(dstProfile);

				try
				{
					CmykToRgbConverter cmykToRgbTransformConverter = new CmykToRgbConverter();
					cmykToRgbTransformConverter.initialize(rect.getWidth(), rect.getHeight(), rect.getWidth() 
						* normSrcFmt.getChannelCount(), null, normSrcFmt, bounds
							.copy(), null, dstFmt, bounds.getWidth() * dstFmt.getChannelCount(), 
						0, null, null, 0, context);
					cmykToRgbTransformConverter.init(source, destination, false, false);
					converter = cmykToRgbTransformConverter;
					return new ScanlineConverter(converter, dstFmt.getChannelCount(), rect.getWidth());
				}
				finally
				{
					StreamPool pool = (StreamPool) StreamPool.getDefault();
					pool.close(source);
					pool.close(destination);
				}
			}
			else
			{
				// Any other mode pair goes through ConverterFactory, the only branch that passes
				// the target settings' data source.
				converter = ConverterFactory.convert(rect.getWidth(), rect.getHeight(), normSrcFmt
					.getChannelCount() * 
					rect.getWidth(), null, normSrcFmt, bounds.copy(), this.params.getDataSource(),
					dstFmt, bounds.getWidth() * dstFmt.getChannelCount(), 0, null, null, 0, context);
				return new ScanlineConverter(converter, dstFmt.getChannelCount(), rect.getWidth());
			}
		}
		else
		{
			// Without a color-mode change there is no color conversion; PlanarToChunkyConverter
			// only changes how the samples are laid out.
			converter = new PlanarToChunkyConverter();
			converter.initialize(rect.getWidth(), rect.getHeight(), rect.getWidth() * normSrcFmt
				.getChannelCount(), null, normSrcFmt, bounds.copy(), null, dstFmt,
				bounds.getWidth() * dstFmt.getChannelCount(), 0, null, null, 0, context);
			return new ScanlineConverter(converter, dstFmt.getChannelCount(), rect.getWidth());
		}
	}

	private void loadContext(PixelState state)
	{
		// This is called only from the constructor, so the context is fixed for the codec's
		// lifetime.
		this.context = state.getValue();
	}
}
