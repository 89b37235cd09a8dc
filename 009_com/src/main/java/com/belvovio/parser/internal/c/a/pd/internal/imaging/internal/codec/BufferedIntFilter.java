/*
 * Int counterpart of the byte wrapper: each block goes to the RenderingHooks entry registered for
 * this instance, together with the filter options, and then to the inner filter. Registration
 * happens in the constructor, and release() undoes it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.CipherData;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.FilterOptions;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.IntFilter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.hooks.RenderingHooks;

public class BufferedIntFilter implements CipherData, IntFilter {
	private final RectangleBase area = new RectangleBase();
	private IntFilter target;
	private FilterOptions options;

	/**
	 * Reports the stored size at origin (0, 0), building a new rectangle on each call.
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

	public BufferedIntFilter(TiffMetadata image, RectangleBase bounds, IntFilter innerFilter, FilterOptions options) {
		bounds.copyTo(this.area);
		this.options = options;
		// Registers before any process call can happen, since process relies on lookup(this).
		setSource(image, innerFilter);
	}

	@Override
	public void process(RectangleBase bounds, int[] pixels, Vertex topLeft, Vertex bottomRight) {
		RenderingHooks.lookup(this).apply(this, bounds, pixels, this.options, null);
		this.target.process(bounds, pixels, topLeft, bottomRight);
	}

	/**
	 * Called from InterlacedIntFilter.releaseResources when that filter owns this wrapper.
	 */
	public void release() {
		RenderingHooks.unregister(this);
	}

	private void setSource(TiffMetadata image, IntFilter innerFilter) {
		RenderingHooks.register(this, image);
		this.target = innerFilter;
	}
}
