/*
 * Restores the canvas's saved state. The record and path flag are never read, so any record type
 * is accepted.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfrender;

import com.belvovio.parser.internal.wmf.typemap.RenderTarget;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;

public class RestoreHandler extends RecordRenderer
{
	@Override
	public void render(WmfRecord wmfRecord, boolean drawPath, RenderTarget converter)
	{
		converter.getCanvas().restore();
	}
}
