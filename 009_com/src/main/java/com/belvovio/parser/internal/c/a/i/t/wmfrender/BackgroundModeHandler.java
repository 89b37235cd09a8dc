/*
 * Applies the short value carried by a WmfShortValueRecord to the canvas as its background mode.
 * It is one RecordRenderer, and it ignores the drawPath flag, so the canvas changes in the same
 * way whether or not a path is being built.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfShortValueRecord;

public class BackgroundModeHandler extends RecordRenderer
{
	@Override
	public void render(WmfRecord wmfRecord, boolean drawPath, RenderTarget handlerHelper)
	{
		WmfShortValueRecord wmfBackgroundModeRecord = TypeHelper.CastTo(wmfRecord, WmfShortValueRecord.class);
		// If the cast yields null, rendering stops with ArgumentException2, and its message names
		// this handler's class and the record's class.
		if (wmfBackgroundModeRecord == null)
			throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

		handlerHelper.getCanvas().setBackgroundMode(wmfBackgroundModeRecord.getValue());
	}
}
