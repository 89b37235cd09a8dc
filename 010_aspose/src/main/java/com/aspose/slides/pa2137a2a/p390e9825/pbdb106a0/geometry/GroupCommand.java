/*
 * Adds a CurveShape to a path figure, built from the current origin followed by three stored
 * coordinate pairs. It then moves the origin to the third point, so the next command continues
 * from the end of this curve.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.geometry;

import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;

public class GroupCommand implements PathCommand {
	private CoordinatePair firstPart;
	private CoordinatePair secondPart;
	private CoordinatePair thirdPart;

	public GroupCommand(CoordinatePair[] coordinates) {
		// A slot is filled only when the array is long enough. Null entries become a default
		// CoordinatePair, while slots beyond the array length stay null.
		if (ArrayUtil2.wrap(coordinates).getLength() > 0) {
			setFirstPart(coordinates[0] != null ? coordinates[0] : new CoordinatePair());
		}
		if (ArrayUtil2.wrap(coordinates).getLength() > 1) {
			setSecondPart(coordinates[1] != null ? coordinates[1] : new CoordinatePair());
		}
		if (ArrayUtil2.wrap(coordinates).getLength() > 2) {
			setThirdPart(coordinates[2] != null ? coordinates[2] : new CoordinatePair());
		}
	}

	@Override
	public void render(RenderContext2 context, PathFigure pathBuilder) {
		// Each pair is resolved through the context, so the points reflect the scale set by the
		// most recent setSize.
		PointF p1 = context.toPoint(getFirstPart()).copy();
		PointF p2 = context.toPoint(getSecondPart()).copy();
		PointF p3 = context.toPoint(getThirdPart()).copy();
		pathBuilder.addShape(new CurveShape(context.getOrigin().copy(), p1.copy(), p2.copy(), p3.copy()));
		context.copyOriginTo(p3.copy());
	}

	public CoordinatePair getFirstPart() {
		return firstPart;
	}

	public void setFirstPart(CoordinatePair value) {
		firstPart = value;
	}

	public CoordinatePair getSecondPart() {
		return secondPart;
	}

	public void setSecondPart(CoordinatePair value) {
		secondPart = value;
	}

	public CoordinatePair getThirdPart() {
		return thirdPart;
	}

	public void setThirdPart(CoordinatePair value) {
		thirdPart = value;
	}
}
