/*
 * Turns ShapeNode data into a Canvas, caching one prototype per data hash and returning a fresh
 * copy with the node's own clip, transform and brush. Prototypes are always built at 21600 by
 * 21600, so the transform maps that space onto the node's offset and size.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

public class ShapeCache
{
	private Hashtable cache = new Hashtable();

	public Canvas getShape(ShapeNode shapeNode, PlayOptions clipOptions)
	{
		Trace.check(clipOptions != null);

		final int maxPlaceable = 21600;
		int hash = Insets.computeHash(shapeNode.getData(), null);
		Canvas prototype = (Canvas)cache.get_Item(hash);
		if (prototype == null)
		{
			prototype = ShapeFactory.createCanvas(shapeNode.getData(), new SizeF(maxPlaceable, maxPlaceable),
				clipOptions);
			cache.set_Item(hash, prototype);
		}

		Canvas shape = new Canvas();
		shape.copyFrom(prototype);

		RectangleF clipBounds = new RectangleF(0, 0, maxPlaceable, maxPlaceable);
		// Insets shrink the clip bounds and become the shape's group, and the transform below then
		// works from those shrunken bounds.
		if (!Insets.isNullOrEmpty(shapeNode.getInsets()))
		{
			shapeNode.getInsets().transformBounds(clipBounds.copy()).copyTo(clipBounds);
			shape.setGroup(ShapeGroup.fromBounds(clipBounds.copy()));
		}

		shape.setTransform(new Matrix());
		shape.getTransform().translate(shapeNode.getOffset().getX(), shapeNode.getOffset().getY(), 0);
		// With no insets and a node size of 216 by 108, the scale factors are 0.01 and 0.005.
		shape.getTransform().scale(shapeNode.getSize().getWidth() / clipBounds.getWidth(), shapeNode.getSize().getHeight() / clipBounds.getHeight(), 0);
		shape.getTransform().translate(-clipBounds.getX(), -clipBounds.getY(), 0);
		shape.setBrush(shapeNode.getBrush());
		return shape;
	}
}
