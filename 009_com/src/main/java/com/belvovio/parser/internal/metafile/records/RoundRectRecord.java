/*
 * Parses a bounding rectangle and a corner size, then fills a rounded rectangle built from them
 * and outlines it when the canvas has a pen; reports 44 as its type code.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.c.a.e.i.ax.BaseRecord;
import com.belvovio.parser.internal.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.metafile.graphics.Canvas;
import com.belvovio.parser.internal.metafile.io.ByteReader;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

public final class RoundRectRecord extends BaseRecord {
	
	Rectangle bounds;
	Dimension cornerSize;
	
	@Override
	public void parse(byte[] data, int offset, int length) throws ImageCodecException, IOException {
        bounds = ByteReader.readRectangle(data, offset);
        offset += 16;
        
        // The corner size follows the 16-byte rectangle and takes 8 bytes.
        cornerSize = ByteReader.readDimension(data, offset);
        offset += 8;
	}

	@Override
	public int getRecordType() {
		return 44;
	}

	@Override
	protected void renderBuffer(Canvas canvas, RenderContext context, int tes) throws ImageCodecException {
        // RoundRectangle2D takes the full width and height of the corner arcs, so a cornerSize of
        // 20x10 gives corners with radii 10 and 5.
        RoundRectangle2D.Float gpath = new RoundRectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height, cornerSize.width, cornerSize.height);
        canvas.fillShape(gpath);

        if (canvas.hasPen())
            canvas.drawShape(gpath);
	}

}
