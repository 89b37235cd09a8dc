package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.c.a.i.t.emfimage.MapModeState;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRectangle;

/**
 * Rescales the window extent held in the canvas MapModeState by two ratios taken from a
 * WmfRectangle record. The width is scaled by bottom over right and the height by top over left.
 * The extent is read, changed and set back, and the flag argument is ignored.
 */
public class WindowScaleHandler extends RecordRenderer
{
	@Override
	public void render(WmfRecord wmfRecord, boolean flag, RenderTarget converter)
	{
		WmfRectangle wmfScaleWindowExtEx = TypeHelper.CastTo(wmfRecord, WmfRectangle.class);
		// A null cast result throws ArgumentException2, naming this handler and the record's
		// class.
		if (wmfScaleWindowExtEx == null)
			throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

		MapModeState mapModeState = converter.getCanvas().getMapModeState();
		ElementInfo windowExt = mapModeState.getWindowExtent();

		// Multiply first, then divide. For example, a width of 200 with bottom 1 and right 4
		// becomes 200 / 4 = 50.
		windowExt.setWidth(windowExt.getWidth() * wmfScaleWindowExtEx.getBottom() / wmfScaleWindowExtEx.getRight());
		// The height uses top as multiplier and left as divisor, so a height of 60 with top 2 and
		// left 3 becomes 40.
		windowExt.setHeight(windowExt.getHeight() * wmfScaleWindowExtEx.getTop() / wmfScaleWindowExtEx.getLeft());
		mapModeState.setWindowExtent(windowExt);
	}
}
