/*
 * Parses an arc's rectangle, radius and angles followed by a single text element, and passes that
 * element to the canvas together with the radius and angles. Subclasses use isLongForm to choose
 * which encoding the TextElement reads.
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

public abstract class SingleArcSegmentBase extends BaseRecord
{
	protected Rectangle bounds;
	protected int radius;
	protected float startAngle;
	protected float sweepAngle;
	protected TextElement segment;
	
	@Override
	public void parse(byte[] data, int offset, int recordSize) throws ImageCodecException, IOException {
        bounds = ByteReader.readRectangle(data, offset);
        offset += 16;

        radius = ByteReader.readInt(data, offset);
        offset += 4;
        
        // The view begins at offset, so the two little-endian floats come out as the start angle
        // and then the sweep; wrap throws IndexOutOfBoundsException if data holds fewer than 8
        // bytes from there.
        ByteBuffer buffer = ByteBuffer.wrap(data, offset, 8).order(ByteOrder.LITTLE_ENDIAN);
        startAngle = buffer.getFloat();
        sweepAngle = buffer.getFloat();
        offset += 8;

        // Exactly one element is read, straight after the 28 bytes of rectangle, radius and
        // angles.
        segment = new TextElement();
        offset += segment.read(data, offset, -8, isLongForm());
	}

	@Override
	protected void renderBuffer(Canvas canvas, RenderContext context, int tes) throws ImageCodecException {
		canvas.drawTextElement(context, segment, radius, startAngle, sweepAngle);
	}

	protected abstract boolean isLongForm();
}
