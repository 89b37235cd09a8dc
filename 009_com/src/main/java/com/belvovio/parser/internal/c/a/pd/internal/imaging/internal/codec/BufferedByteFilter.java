/*
 * Passes each byte pixel block first to the RenderingHooks entry registered for this instance and
 * then to a wrapped inner filter. The constructor registers the instance with the image metadata,
 * so the lookup in process can find it, and release() removes that registration once work ends.
 * The size is taken from the constructor bounds but reported at the origin.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.ByteFilter;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.CipherData;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageInfo;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.LoadOptions2;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.hooks.RenderingHooks;

public class BufferedByteFilter implements CipherData, ByteFilter {
	/**
	 * Filled from the constructor bounds; only its width and height are used.
	 */
	private final RectangleBase area = new RectangleBase();
	private final ImageInfo settings;
	private ByteFilter target;

	/**
	 * Builds a new rectangle on each call, placed at (0, 0), so the position of the constructor
	 * bounds is not reported.
	 */
	@Override
	public RectangleBase getBounds() {
		return new RectangleBase(0, 0, this.area.getWidth(), this.area.getHeight());
	}

	@Override
	public int getWidth() {
		return this.area.getWidth();
	}

	@Override
	public int getHeight() {
		return this.area.getHeight();
	}

	public BufferedByteFilter(TiffMetadata image, RectangleBase bounds, ByteFilter innerFilter, ImageInfo settings) {
		bounds.copyTo(this.area);
		this.settings = settings;
		setSource(image, innerFilter);
	}

	@Override
	public void process(RectangleBase bounds, byte[] pixels, Vertex topLeft, Vertex bottomRight) {
		// The hook runs before the inner filter, which then receives the same array and bounds;
		// the last hook argument is always null.
		RenderingHooks.lookup(this).apply(this, bounds, pixels, this.settings, null);
		this.target.process(bounds, pixels, topLeft, bottomRight);
	}

	@Override
	public void process(RectangleBase bounds, byte[] pixels, Vertex topLeft, Vertex bottomRight, LoadOptions2 options) {
		process(bounds, pixels, topLeft, bottomRight);
	}

	public void release() {
		RenderingHooks.unregister(this);
	}

	private void setSource(TiffMetadata image, ByteFilter innerFilter) {
		RenderingHooks.register(this, image);
		this.target = innerFilter;
	}

}
