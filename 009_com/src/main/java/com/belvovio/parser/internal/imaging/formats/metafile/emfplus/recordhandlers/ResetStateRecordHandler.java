/*
 * Takes a state snapshot from the device context and hands it straight back to restoreState. The
 * record is not read, so every record routed here has the same effect.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.Record;

public class ResetStateRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		// Both calls go to the same device context, so the snapshot restored is the one just
		// taken.
		canvas.getDeviceContext().restoreState(canvas.getDeviceContext().saveState());
	}
}
