/*
 * Turns PointListener callbacks into RegionHandler calls: every rectangle passed to onPoint is
 * handed to the handler along with the int filter fixed at construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.IntFilter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.RegionHandler;

public class DeferredRegionAction implements PointListener {
	private final RegionHandler handler;
	private final IntFilter source;

	public DeferredRegionAction(RegionHandler regionHandler,
			IntFilter source) {
		this.handler = regionHandler;
		this.source = source;
	}

	@Override
	public void onPoint(RectangleBase point) {
		this.handler.handle(point, this.source);
	}
}
