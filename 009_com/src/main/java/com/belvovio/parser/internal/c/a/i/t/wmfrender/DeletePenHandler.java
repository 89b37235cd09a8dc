/*
 * Removes one entry from the canvas object table, chosen by the index in a WmfDeleteObject record,
 * whatever kind of object sits there. The path flag is not read.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.ext.lib.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDeleteObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class DeletePenHandler extends RecordRenderer
{
	@Override
	public void render(WmfRecord wmfRecord, boolean drawPath, RenderTarget converter)
	{
		WmfDeleteObject wmfDeletePenObject = TypeHelper.CastTo(wmfRecord, WmfDeleteObject.class);
		// A null cast result throws ArgumentException2, naming both classes.
		if (wmfDeletePenObject == null)
			throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't render object ", ObjectHelper.getType(wmfRecord).getName() }));

		// No range check is made on the index here, so any limits are those enforced by
		// deleteObject.
		converter.getCanvas().getObjects().deleteObject(wmfDeletePenObject.getIndex());
	}
}
