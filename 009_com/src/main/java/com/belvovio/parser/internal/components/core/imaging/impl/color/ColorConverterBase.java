/*
 * Converts packed integer pixels to RGB24 through an ICC profile. Subclasses supply the source
 * pixel format, the int-to-byte packing and the profile check. The constructor builds a caching
 * converter from the given profile to the default profile. Each convertPixels call packs the
 * pixels to bytes, converts them and writes the RGB result back into the same array. A failed
 * conversion clears the valid flag, and dispose releases both profile streams.
 */
package com.belvovio.parser.internal.components.core.imaging.impl.color;

import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.CachingColorConverter;
import com.belvovio.parser.internal.components.core.imaging.impl.icc.IccColorConverter;
import com.belvovio.parser.internal.io2.Stream;

public abstract class ColorConverterBase implements IccColorConverter
{
	private final CachingColorConverter converter;
	private final OffsetStream sourceBuffer;
	private final OffsetStream destBuffer;
	
	private boolean valid;

	protected ColorConverterBase(Stream iccProfile, RenderState renderState, Rectangle2 bounds, boolean direct)
	{
		// supports and getFormat are called while the base constructor runs, so subclass overrides
		// must not depend on subclass fields.
		this.valid = (iccProfile != null) && this.supports(iccProfile);
		if (!this.valid)
		{
			this.sourceBuffer = null;
			this.destBuffer = null;
			this.converter = null;
		}
		else
		{
			final Stream destProfile = IccProfiles.getInstance().getDefaultProfile();
			this.converter = new CachingColorConverter();

			Object tag = null;
			if (renderState != null)
			{
				tag = renderState.getTag();
			}
			// Rows are packed tightly. For a width of 100, a CMYK32 source has a 400-byte stride
			// and the RGB24 output has a 300-byte stride.
			this.converter.initialize(bounds.getWidth(), bounds.getHeight(), bounds.getWidth() * this.getFormat().getChannelCount(), null, this.getFormat(), bounds.copy(), null, PixelFormat.getRgb24(), bounds.getWidth() * PixelFormat.getRgb24().getChannelCount(), 0, null, null, 0, tag);

			this.sourceBuffer = new OffsetStream(iccProfile);
			this.destBuffer = new OffsetStream(destProfile);
			// The converter is told separately when the source format is CMYK32.
			boolean isCymk = PixelFormat.areEqual(this.getFormat(), PixelFormat.getCmyk32());
			this.converter.configure(this.sourceBuffer, this.destBuffer, isCymk, true);
			this.converter.setDirect(direct);
		}
	}

	@Override
	public final boolean isValid()
	{
		return this.valid;
	}

	protected abstract PixelFormat getFormat();

	@Override
	public final void convertPixels(int[] pixels, Rectangle2 bounds)
	{
		try
		{
			final byte[] buffer = this.toBytes(pixels);
			// The output holds three bytes per pixel, matching RGB24.
			final byte[] outpit = new byte[pixels.length * PixelFormat.getRgb24().getChannelCount()];

			this.converter.convert(bounds.copy(), buffer, 0, outpit, 0);
			this.fillPixels(pixels, outpit, PixelFormat.getRgb24().getChannelCount());
		}
		catch (RuntimeException e)
		{
			// Any runtime failure marks the converter invalid before rethrowing, so callers that
			// check isValid can stop using it.
			this.valid = false;
			throw e;
		}
	}

	@Override
	public final void dispose()
	{
		// The streams exist only when construction succeeded, so a non-null source stream means
		// the destination stream is set too.
		if (this.sourceBuffer != null)
		{
			SynchronizedStreamRegistry.releaseStream(this.sourceBuffer);
			SynchronizedStreamRegistry.releaseStream(this.destBuffer);
		}
	}

	protected abstract byte[] toBytes(int[] pixels);

	protected abstract boolean supports(Stream iccProfile);

	/**
	 * Rebuilds each pixel from the first three bytes of its channelCount-sized group and forces
	 * alpha to fully opaque.
	 */
	protected void fillPixels(int[] pixels, byte[] bytes, int channelCount)
	{
		for (int i = 0; i < pixels.length; i++)
		{
			pixels[i] = 0xFF000000 | (bytes[i * channelCount] & 0xFF) << 16 | (bytes[i * channelCount + 1] & 0xFF) << 8 | (bytes[i * channelCount + 2] & 0xFF);
		}
	}
}
