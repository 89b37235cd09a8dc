/*
 * Parses an arc's rectangle, radius and angles, followed by a counted run of text elements, and
 * passes the elements to the canvas together with the radius and angles. Subclasses use isLongForm
 * to choose the encoding each TextElement reads, and they supply the type code.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.metafile.graphics.Canvas;
import com.belvovio.parser.internal.metafile.io.ByteReader;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.metafile.text.TextElement;
import java.awt.Rectangle;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ArcSegmentsBase extends BaseRecord {
	Rectangle bounds;
	int radius;
	float startAngle;
	float sweepAngle;
	TextElement[] segments;
	
	@Override
	public void parse(byte[] data, int offset, int length) throws ImageCodecException, IOException {
        bounds = ByteReader.readRectangle(data, offset);
        offset += 16;
        
        radius = ByteReader.readInt(data, offset);
        offset += 4;
        
        // The view starts at offset, so the first little-endian float is the start angle and the
        // second is the sweep.
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, 8).order(ByteOrder.LITTLE_ENDIAN);
        startAngle = buffer.getFloat();
        sweepAngle = buffer.getFloat();
        offset += 8;
        
        int cnt = ByteReader.readInt(data, offset);
        offset += 4;
        // The count is capped by the bytes left in data, so a corrupt value cannot allocate a huge
        // array; with 100 bytes and offset 40, at most 60 are accepted.
        if (cnt < 0 || cnt > data.length - offset) {
            throw new IOException("Invalid segment count: " + cnt);
        }

        segments = new TextElement[cnt];
        for (int i = 0; i < cnt; i++)
        {
            segments[i] = new TextElement();
            // read returns the bytes it consumed, and adding that moves offset on to the next
            // element.
            offset += segments[i].read(data, offset, -8, isLongForm());
        }
	}
	
	@Override
	protected void renderBuffer(Canvas canvas, RenderContext context, int tes) throws ImageCodecException {
		canvas.drawTextElements(context, segments, radius, startAngle, sweepAngle);
	}
	
	protected abstract boolean isLongForm();
}
