/*
 * Callbacks for record processing: they set the clip and bounds flags, expose the EMF canvas, and
 * extend the measured bounds by a point or a rectangle.
 */
package com.belvovio.parser.internal.wmf.typemap;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.emfimage.EmfRenderer;

public interface RenderTarget
{
	void setClipApplied(boolean value);

	void setBoundsSet(boolean value);

	EmfRenderer getCanvas();

	void addPoint(Point2 point);

	void addRectangle(Rectangle2 rectangle);
}
