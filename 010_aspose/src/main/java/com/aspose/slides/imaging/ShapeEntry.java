/*
 * Pairs a GuidePoint colour source with a Ratios weight and turns them into PathPoint entries for
 * ShapeGroup. The weight becomes the PathPoint's second value, or an explicit width is used
 * instead.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.drawing.drawing.PathPoint;
import com.aspose.slides.drawing.geometry.convert.paint.GuidePoint;
import com.aspose.slides.drawing.geometry.convert.paint.PathShape;
import com.aspose.slides.drawing.geometry.convert.paint.convert.Canvas;
import com.aspose.slides.drawing.geometry.convert.theme.StrokeStyle;

public class ShapeEntry {
	public ShapeEntry copy() {
		ShapeEntry result = new ShapeEntry();
		// The shape is copied, but the weight reference is shared with the source entry.
		result.setShape(this.getShape().copy());
		result.setWeight(this.getWeight());
		return result;
	}

	public PathPoint toSegment(StrokeStyle context, Canvas canvas) {
		// The double weight is narrowed to float. ShapeGroup treats weights of 0 and 1 as the ends
		// of the range.
		return new PathPoint(getShape().toColor(context, canvas), (float) getWeight().getValue());
	}

	public PathPoint toSegmentWithWidth(float width, StrokeStyle context, Canvas canvas) {
		return new PathPoint(getShape().toColor(context, canvas), width);
	}

	private GuidePoint shape;

	public GuidePoint getShape() {
		if (shape == null) {
			shape = new PathShape();
		}
		return shape;
	}

	public void setShape(GuidePoint value) {
		shape = value;
	}

	private com.aspose.slides.geometry.Ratios weight = new com.aspose.slides.geometry.Ratios();

	public com.aspose.slides.geometry.Ratios getWeight() {
		return weight;
	}

	public void setWeight(com.aspose.slides.geometry.Ratios value) {
		weight = value;
	}
}
