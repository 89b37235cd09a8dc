/*
 * Decodes a region of an image and passes it to a RecordCallback, converted to the requested pixel
 * layout. The constructor fixes the target RawDataSettings, using the image's own when none are
 * given, and records whether the colour mode changes. finish checks a size threshold, resets the
 * current block and decodes the region. writeRegion then builds a converter through
 * createConverter and sends the converted bytes, the tile and its corner points to the callback.
 * The optional PixelState value is kept and handed to every converter created.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.color.CmykToRgbConverter;
import com.aspose.email.internal.color.CmykToRgbTransformConverter;
import com.aspose.email.internal.color.ColorConverterBase;
import com.aspose.email.internal.color.ConverterFactory;
import com.aspose.email.internal.color.PlanarToChunkyConverter;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.CodecSettings;
import com.aspose.email.internal.imagedata.ColorProfileProvider;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.StreamContainer;
import com.aspose.email.internal.imagedata.StreamPool;
import com.aspose.email.internal.jpeg3.DecodedImage;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.io.Stream;

public class TileDecoder2 implements RecordFinisher
{
	private final DecodedImage image;
	private final RecordCallback callback;
	private final ColorProfileProvider colorProfiles;
	private final RawDataSettings settings;
	/**
	 * True only when caller settings are given and their colour mode differs from the image's;
	 * createConverter uses it to choose between a colour conversion and a planar-to-chunky
	 * reshuffle.
	 */
	private final boolean convertFormat;
	/**
	 * Taken from the optional PixelState and passed unchanged to each converter's initialize;
	 * stays null when no state is given.
	 */
	private Object pixelValue;

	public TileDecoder2(DecodedImage image, RecordCallback callback, RawDataSettings settings, ColorProfileProvider colorProfiles, PixelState state)
	{
		this.image = image;
		this.callback = callback;
		this.colorProfiles = colorProfiles;
		if (settings != null)
		{
			this.settings = settings;
			convertFormat = (this.image.getRawDataSettings().getFormat().getColorMode() != settings.getFormat().getColorMode());
		}
		else
		{
			this.settings = this.image.getRawDataSettings();
			convertFormat = false;
		}

		if (state != null)
		{
			setPixelSource(state);
		}
	}

	@Override
	public final void finish(Rectangle2 transform)
	{
		// A positive threshold caps the region: width times height times TypeCaster.sizeOf(9) must
		// not exceed it, or OutOfMemoryException is thrown before any decoding. Zero or less
		// disables the check.
		if (CodecSettings.getThreshold() > 0)
		{
			if (transform.getWidth() * transform.getHeight() * TypeCaster.sizeOf(9) > CodecSettings.getThreshold())
			{
				throw new OutOfMemoryException();
			}
		}

		// The current block is reset so decodeRegion reads it from its beginning.
		image.getReader().getCurrentBlock().reset();
		image.decodeRegion(image.getReader().getCurrentBlock(), transform.copy());
		// The same rectangle serves as tile and footprint, so the offset rectangle inside
		// writeRegion starts at 0,0.
		writeRegion(image.getPlanes(), transform.copy(), transform.copy());
	}

	private void setPixelSource(PixelState state)
	{
		pixelValue = state.getValue();
	}

	private void writeRegion(byte[][] src, Rectangle2 tile, Rectangle2 footprint)
	{
		// rect is the tile relative to the footprint's origin, the area the converter reads from
		// the decoded planes.
		Rectangle2 rect = tile.copy();
		rect.offset(-footprint.getX(), -footprint.getY());
		ScanlineConverter converter = createConverter(tile.copy(), footprint.copy());
		byte[] data = converter.convert(src, rect.copy());

		// The callback gets the tile, the converted bytes, the tile's top-left corner and its
		// bottom-right point (right, bottom).
		callback.onBytes(tile.copy(), data, tile.getLocation().copy(), new Point2(tile.getRight(), tile.getBottom()));
	}

	private ScanlineConverter createConverter(Rectangle2 tile, Rectangle2 footprint)
	{
		ColorConverterBase cc = null;
		Rectangle2 rect = tile.copy();
		rect.offset(-footprint.getX(), -footprint.getY());

		PixelFormat srcFormat = image.getRawDataSettings().getFormat();
		PixelFormat dstFormat = settings.getFormat();
		// The converter is told every source channel has 8 bits, keeping the colour mode and name
		// of the image's format.
		int[] channelBits = new int[srcFormat.getChannelCount()];
		for (int i = 0; i < channelBits.length; i++)
		{
			channelBits[i] = 8;
		}
		srcFormat = new PixelFormat(channelBits, srcFormat.getColorMode(), srcFormat.getName());

		if (convertFormat)
		{
			// Colour mode 4 uses the transform-based CMYK to RGB converter. Mode 5, checked on the
			// image's own format, uses CmykToRgbConverter. Other modes go through ConverterFactory
			// with the settings' data source.
			if (srcFormat.getColorMode() == 4)
			{
				// The CMYK side uses the loaded default profile when there is no embedded profile
				// or isEmbedded is true, else the embedded one. The RGB side uses the loaded
				// embedded default when there is no default profile or isEmbedded is true, else
				// the default one. The finally block closes both containers through the default
				// StreamPool even if init throws.
				Stream cmykProfile = (colorProfiles.getEmbeddedProfile() == null || colorProfiles.isEmbedded()) ? DefaultColorProfiles.loadDefaultProfile().openStream() : colorProfiles.getEmbeddedProfile().openStream();
				Stream rgbProfile = (colorProfiles.getDefaultProfile() == null || colorProfiles.isEmbedded()) ? DefaultColorProfiles.loadEmbeddedProfile().openStream() : colorProfiles.getDefaultProfile().openStream();

				StreamContainer cmyk = new StreamContainer(cmykProfile);
				StreamContainer rgb = new StreamContainer(rgbProfile);

				try
				{
					cc = new CmykToRgbTransformConverter();
					// Source stride is footprint width times source channels; destination stride
					// is tile width times destination channels, so output rows are packed to the
					// tile's width.
					cc.initialize(footprint.getWidth(), footprint.getHeight(), footprint.getWidth() * srcFormat.getChannelCount(), null, srcFormat, rect.copy(), null, dstFormat, rect.getWidth() * dstFormat.getChannelCount(), 0, null, null, 0, pixelValue);
					((CmykToRgbTransformConverter)cc).init(cmyk, rgb, true, true);
				}
				finally
				{
					StreamPool pool = (StreamPool)StreamPool.getDefault();
					pool.close(cmyk);
					pool.close(rgb);
				}
			}
			else if (image.getRawDataSettings().getFormat().getColorMode() == 5)
			{
				Stream cmykProfile = (colorProfiles.getEmbeddedProfile() == null || colorProfiles.isEmbedded()) ? DefaultColorProfiles.loadDefaultProfile().openStream() : colorProfiles.getEmbeddedProfile().openStream();
				Stream rgbProfile = (colorProfiles.getDefaultProfile() == null || colorProfiles.isEmbedded()) ? DefaultColorProfiles.loadEmbeddedProfile().openStream() : colorProfiles.getDefaultProfile().openStream();

				StreamContainer cmyk = new StreamContainer(cmykProfile);
				StreamContainer rgb = new StreamContainer(rgbProfile);

				try
				{
					cc = new CmykToRgbConverter();
					cc.initialize(footprint.getWidth(), footprint.getHeight(), footprint.getWidth() * srcFormat.getChannelCount(), null, srcFormat, rect.copy(), null, dstFormat, rect.getWidth() * dstFormat.getChannelCount(), 0, null, null, 0, pixelValue);
					((CmykToRgbConverter)cc).init(cmyk, rgb, true, true);
				}
				finally
				{
					StreamPool pool = (StreamPool)StreamPool.getDefault();
					pool.close(cmyk);
					pool.close(rgb);
				}
			}
			else
			{
				cc = ConverterFactory.convert(footprint.getWidth(), footprint.getHeight(), srcFormat.getChannelCount() * footprint.getWidth(), null, srcFormat,
						rect.copy(), settings.getDataSource(), dstFormat, rect.getWidth() * dstFormat.getChannelCount(), 0, null, null, 0, pixelValue);
			}
		}
		else
		{
			// Same colour mode: only the layout changes, from separate planes to interleaved
			// samples, with the same strides as the other branches.
			cc = new PlanarToChunkyConverter();
			cc.initialize(footprint.getWidth(), footprint.getHeight(), footprint.getWidth() * srcFormat.getChannelCount(), null, srcFormat,
					rect.copy(), null, dstFormat, rect.getWidth() * dstFormat.getChannelCount(), 0, null, null, 0, pixelValue);
		}

		// The ScanlineConverter wraps the converter with the destination channel count and
		// footprint width.
		return new ScanlineConverter(cc, dstFormat.getChannelCount(), footprint.getWidth());
	}
}
