/*
 * Turns the object index in a WmfObjectSelectA record into a path object through
 * MetafileConverter.convert. That object is then selected on the canvas, with the constant 5 as
 * the first argument. The path flag is not read.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.MetafileConverter;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectA;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class SelectObjectHandler extends RecordRenderer
{
	@Override
	public void render(WmfRecord wmfRecord, boolean drawPath, RenderTarget converter)
	{
		WmfObjectSelectA wmfObjectSelectA = TypeHelper.CastTo(wmfRecord, WmfObjectSelectA.class);
		// A null cast result throws ArgumentException2, naming this handler and the record's
		// class.
		if (wmfObjectSelectA == null)
			throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

		EmfPathObject2 obj = MetafileConverter.convert(wmfObjectSelectA.getIndex(), converter);

		// When convert returns null, no selection call is made, so the record is skipped without
		// error and the canvas keeps its previous selection.
		if (obj != null)
		{
			converter.getCanvas().selectObject(5, obj);
		}
	}
}
