/*
 * Passes the record's ratio and a mode number to the device context's setRatio; nothing is drawn.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.RatioRecord;

public class RatioRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		RatioRecord ratioRecord = (RatioRecord)record;
		
		// isFlag13 true gives mode 1 and false gives 0, the same mapping the outline handler uses
		// for its clip mode.
		int mode = ratioRecord.isFlag13() ? 1 : 0;
		canvas.getDeviceContext().setRatio(
			ratioRecord.getRatio(),
			mode);
	}
}
