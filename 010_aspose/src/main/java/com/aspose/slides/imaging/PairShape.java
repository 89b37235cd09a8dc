/*
 * Produces a two-colour gradient from two GuidePoint ends and a kind code. The second GuidePoint
 * supplies the start colour and the first supplies the end colour. applyTo and getPoint follow the
 * same second-then-first order.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.GradientFill;
import com.aspose.slides.drawing.geometry.convert.paint.GuidePoint;
import com.aspose.slides.drawing.geometry.convert.paint.PathShape;

public class PairShape extends ShapeBase {
	@Override
	public AnchorShape buildPath(RenderContext2 context) {
		Color2 startPoint = getStartPoint(context);
		Color2 endPoint = getEndPoint(context);
		return new GradientFill(getKind(), startPoint, endPoint);
	}

	private Color2 getStartPoint(RenderContext2 context) {
		// Colours are resolved against the context's stroke style and paint target; the paint
		// target stays null if setPaintTarget was never called.
		return getSecond().toColor(context.getStrokeStyle(), context.getPaintTarget());
	}

	private Color2 getEndPoint(RenderContext2 context) {
		return getFirst().toColor(context.getStrokeStyle(), context.getPaintTarget());
	}

	@Override
	public void applyTo(GuidePoint path) {
		getSecond().applyTo(path);
		getFirst().applyTo(path);
	}

	@Override
	public ShapeBase copyShape() {
		PairShape result = new PairShape();
		result.setKind(this.getKind());
		result.setFirst(this.getFirst().copy());
		result.setSecond(this.getSecond().copy());
		return result;
	}

	@Override
	public Color2 getPoint(RenderContext2 context) {
		return getStartPoint(context);
	}

	private int kind;

	public int getKind() {
		return kind;
	}

	public void setKind(int value) {
		kind = value;
	}

	private GuidePoint first;

	public GuidePoint getFirst() {
		if (first == null) {
			// Both ends default to a new PathShape on first read, so buildPath and copyShape never
			// see a null end.
			first = new PathShape();
		}
		return first;
	}

	public void setFirst(GuidePoint value) {
		first = value;
	}

	private GuidePoint second;

	public GuidePoint getSecond() {
		if (second == null) {
			second = new PathShape();
		}
		return second;
	}

	public void setSecond(GuidePoint value) {
		second = value;
	}
}
