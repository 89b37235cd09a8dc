/*
 * Polygon drawing record that keeps its points in the base class's point array. Rendering hands
 * all of those points to the painter as one polygon, then runs the base render.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;

import java.awt.Point;

public final class PolygonRecord2 extends PointArrayRecord {
	public PolygonRecord2() {
	}

	public PolygonRecord2(Point[] points) {
		super(points);
	}

	@Override
	public int getType() {
		return 805;
	}

	@Override
	public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
		// The polygon is drawn from whatever points the base class holds at render time.
		p.polygon(this.points);
		super.render(p, context, level);
	}
}
