/*
 * Copies the record's identifier into the canvas through setIdentifier; nothing is drawn by this
 * handler.
 */
package com.belvovio.parser.internal.imaging.formats.metafile.emfplus.recordhandlers;

import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.metafile.emfplus.rendering.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.handlers.RecordHandler;
import com.belvovio.parser.internal.records.IdentifierRecord;
import com.belvovio.parser.internal.records.Record;

public class IdentifierRecordHandler implements RecordHandler
{
	@Override
	public void execute(Record record, Canvas canvas, RenderContext renderContext) throws ImageCodecException
	{
		// Routing any Record subtype other than IdentifierRecord here makes this cast throw
		// ClassCastException.
		IdentifierRecord identifierRecord = (IdentifierRecord)record;
		
		canvas.setIdentifier(identifierRecord.getIdentifier());
	}
}
