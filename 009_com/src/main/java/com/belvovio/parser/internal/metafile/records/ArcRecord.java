/*
 * Parses a centre point, an integer radius and two little-endian float angles, then strokes an
 * open arc inside the square around that centre.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.metafile.graphics.Canvas;
import com.belvovio.parser.internal.metafile.io.ByteReader;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import java.awt.Point;
import java.awt.geom.Arc2D;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ArcRecord extends BaseRecord {
	Point origin;
	int radius;
	float startAngle;
	float sweepAngle;
	
	@Override
	public void parse(byte[] data, int offset, int length) throws ImageCodecException, IOException {
        // The layout is fixed: an 8-byte point, a 4-byte radius, then 4 bytes each for the start
        // and sweep angles, 20 bytes in all.
        origin = ByteReader.readPoint(data, offset);
        offset += 8;
        
        radius = ByteReader.readInt(data, offset);
        offset += 4;
        
        // Wrapping at offset sets the buffer position there, so the two getFloat calls read the
        // start angle and then the sweep; wrap throws IndexOutOfBoundsException if fewer than 8
        // bytes remain in data.
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, 8).order(ByteOrder.LITTLE_ENDIAN);
        startAngle = buffer.getFloat();
        sweepAngle = buffer.getFloat();
	}

	@Override
	public int getRecordType() {
		return 41;
	}

	@Override
	public void renderBuffer(Canvas canvas, RenderContext context, int tes) throws ImageCodecException {
		// The frame is the square of side 2*radius centred on origin, so origin (10,20) and radius
		// 5 give (5,15,10,10); Arc2D reads the angles as degrees.
		canvas.drawShape(new Arc2D.Float(
				origin.x - radius, origin.y - radius, radius * 2, radius * 2,
				startAngle, sweepAngle, Arc2D.OPEN
				));
	}
	
}
