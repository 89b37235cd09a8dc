/*
 * Handles a WmfSizeRecord in one of two ways, chosen by drawPath. The record's bounds are either
 * added to the path under construction, or drawn on the canvas as a rectangle along with a size
 * built from the record's height and width.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizeRecord;

public class RectangleHandler extends RecordRenderer
{
	@Override
	public void render(WmfRecord wmfRecord, boolean drawPath, RenderTarget converter)
	{
		WmfSizeRecord wmfSizeRecord = TypeHelper.CastTo(wmfRecord, WmfSizeRecord.class);
		// A null cast result throws ArgumentException2, naming both classes.
		if (wmfSizeRecord == null)
			throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

		if (drawPath) {
			converter.addRectangle(wmfSizeRecord.getBounds());
			// Returning here keeps a path-mode rectangle from also being painted.
			return;
		}
		converter.getCanvas().drawRect(RectangleF.fromRectangle(wmfSizeRecord.getBounds()), Size2.toSizeF(new Size2(wmfSizeRecord.getHeight(), wmfSizeRecord.getWidth())));
	}
}
