/*
 * Resizes the device context's viewport to the width and height carried by a MetricsRecord.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.MetricsRecord;
import com.belvovio.parser.internal.records.Record;

public class MetricsRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		MetricsRecord metricsRecord = (MetricsRecord)record;
		
		// Width and height go to setSize unchanged, with no scaling or range checks here, so zero
		// or negative values reach the viewport exactly as read from the record.
		canvas.getDeviceContext().getViewport().setSize(metricsRecord.getWidth(), metricsRecord.getHeight());
	}
}
