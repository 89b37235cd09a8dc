/*
 * Rectangle drawing record built on the base class's bounds. Rendering outlines the rectangle and
 * fills it only when the painter currently has a brush.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.records.bases.RectangleRecord;

import java.awt.Rectangle;

public final class RectangleRecord2 extends RectangleRecord {
	public RectangleRecord2() {
	}

	public RectangleRecord2(Rectangle rc) {
		super(rc);
	}

	@Override
	public int getType() {
		return 1051;
	}

	@Override
	public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
		p.drawShape(this.bounds);
		// Without a brush the fill is skipped, so the record yields an outline only. With a brush,
		// the fill is issued after the outline.
		if (p.hasBrush()) {
			p.fillShape(this.bounds);
		}

		super.render(p, context, level);
	}
}
