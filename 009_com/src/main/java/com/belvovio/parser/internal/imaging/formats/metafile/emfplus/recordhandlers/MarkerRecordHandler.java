/*
 * Starts a marker on the device context through beginMarker. The record's fields are not read, so
 * each such record has the same effect.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.MarkerRecord;
import com.belvovio.parser.internal.records.Record;

public class MarkerRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		// The cast still checks the type: a record that is not a MarkerRecord throws
		// ClassCastException before beginMarker runs.
		MarkerRecord markerRecord = (MarkerRecord)record;
		canvas.getDeviceContext().beginMarker();
	}
}
