/*
 * Rescales the viewport extent held in the canvas MapModeState by two ratios taken from a
 * WmfBoundsRecord2. The width is scaled by bottom over right and the height by top over left. The
 * extent is read, changed and then set back on the state, and the flag argument is never used.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.c.a.i.t.emfimage.MapModeState;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class ViewportScaleHandler extends RecordRenderer
{
	@Override
	public void render(WmfRecord wmfRecord, boolean flag, RenderTarget converter)
	{
		WmfBoundsRecord2 wmfScaleViewportExtEx = TypeHelper.CastTo(wmfRecord, WmfBoundsRecord2.class);
		// A null cast result throws ArgumentException2, naming this handler and the record's
		// class.
		if (wmfScaleViewportExtEx == null)
			throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

		MapModeState mapModeState = converter.getCanvas().getMapModeState();
		ElementInfo viewportExt = mapModeState.getViewportExtent();

		// The multiplication comes before the division. For example, a width of 100 with bottom 3
		// and right 2 becomes 300 / 2 = 150.
		viewportExt.setWidth(viewportExt.getWidth() * wmfScaleViewportExtEx.getBottom() / wmfScaleViewportExtEx.getRight());
		// The height follows the same pattern with top as multiplier and left as divisor: a height
		// of 80 with top 1 and left 4 becomes 20.
		viewportExt.setHeight(viewportExt.getHeight() * wmfScaleViewportExtEx.getTop() / wmfScaleViewportExtEx.getLeft());
		mapModeState.setViewportExtent(viewportExt);
	}
}
