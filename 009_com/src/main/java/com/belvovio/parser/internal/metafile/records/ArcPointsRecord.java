/*
 * Renders the bounded point list parsed by BoundedPointsRecord by passing it to the canvas
 * drawPolygon call, and reports 3 as its record type code.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.metafile.graphics.Canvas;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

public final class ArcPointsRecord extends BoundedPointsRecord {

	@Override
	public int getRecordType() {
		return 3;
	}

	@Override
	protected void renderBuffer(Canvas canvas, RenderContext context, int tes) throws ImageCodecException {
        canvas.drawPolygon(points);
	}

}
