/*
 * Builds a multi-stop gradient from an ordered list of ShapeEntry items. buildPath takes the
 * context bounds, inset by the optional Matrix, and asks the end-cap SegmentSource for geometry.
 * It then fills that geometry with one PathPoint per item. It adds zero-width copies of the first
 * colour when the first weight is not 0, and of the last colour when the last weight is not 1.
 * Colours are swapped end to end when the end cap reports isRotated.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.drawing.PathPoint;
import com.aspose.slides.drawing.color.ShapeGeometry;
import com.aspose.slides.drawing.geometry.convert.paint.GuidePoint;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class ShapeGroup extends ShapeBase {
	@Override
	public AnchorShape buildPath(RenderContext2 context) {
		RectangleF copy2 = getTransformedBounds(context).copy();
		ShapeGeometry shapeGeometry = getEndCap().createGeometry(copy2.copy(), context, isClosed());
		PathPoint[] positions = buildSegments(context);
		// With no items the segments are null, and null is passed on to the geometry.
		shapeGeometry.setSegments(positions);
		shapeGeometry.setKind(3);
		return shapeGeometry;
	}

	@Override
	public void applyTo(GuidePoint path) {
		for (ShapeEntry item : getItems()) {
			item.getShape().applyTo(path);
		}
	}

	@Override
	public ShapeBase copyShape() {
		ShapeGroup result = new ShapeGroup();
		result.setClosed(this.isClosed());
		result.setFillMode(this.getFillMode());
		for (ShapeEntry item : getItems()) {
			result.getItems().addItem(item.copy());

		}
		result.setEndCap(this.getEndCap().copy());
		// A null transform stays null in the copy, so getTransformedBounds still uses the raw
		// bounds. The end cap is copied through getEndCap, so an unset cap becomes a PlainStyle
		// copy.
		result.setTransform(this.transform == null ? null : this.transform.copy());
		return result;
	}

	@Override
	public Color2 getPoint(RenderContext2 context) {
		return Color2.ARGB_FF000000;
	}

	private RectangleF getTransformedBounds(RenderContext2 context) {
		RectangleF result = new RectangleF();
		// The field is tested directly because getTransform would create a Matrix. A null
		// transform means the bounds are used as they are.
		if (transform != null) {
			getTransform().transformBounds(context.getBounds().copy()).copyTo(result);
		} else {
			context.getBounds().copyTo(result);
		}
		return result;
	}

	private PathPoint[] buildSegments(RenderContext2 context) {
		if (getItems().size() == 0) {
			return null;
		}
		PathPoint[] segments = allocateSegments();
		fillEndpoints(segments, context);
		fillSegments(segments, context);
		// Reversal runs last because it reads the colours of every filled entry.
		reverseSegments(segments);
		return segments;
	}

	// Swaps the colours end to end while each entry keeps its own width.
	private void reverseSegments(PathPoint[] segments) {
		if (!getEndCap().isRotated()) {
			return;
		}
		// Comparing against half the length as a float also visits the middle index of an
		// odd-length array. There idx equals i, and the entry is rebuilt unchanged.
		for (int i = 0; i < ArrayUtil2.of(segments).getLength() / (float) 2; i++) {
			Color2 color = segments[i].getPoint();
			int idx = ArrayUtil2.of(segments).getLength() - 1 - i;
			segments[i] = new PathPoint(segments[idx].getPoint(), segments[i].getWidth());
			segments[idx] = new PathPoint(color, segments[idx].getWidth());
		}
	}

	private PathPoint[] allocateSegments() {
		int count = getItems().size();
		// Example: weights 0.2 and 0.7 need both caps, giving 4 entries: the first colour at 0,
		// the items at 0.2 and 0.7, and the last colour at 0. Weights 0 and 1 give just the 2
		// items.
		if (hasStartCap()) {
			count++;
		}
		if (hasEndCap()) {
			count++;
		}
		return new PathPoint[count];
	}

	private void fillSegments(PathPoint[] segments, RenderContext2 context) {
		// Items shift right by one when a leading cap occupies index 0.
		int offset = hasStartCap() ? 1 : 0;
		for (int i = 0; i < getItems().size(); i++) {
			segments[offset + i] = getItems().get_Item(i).toSegment(context.getStrokeStyle(), context.getPaintTarget());
		}
	}

	private void fillEndpoints(PathPoint[] segments, RenderContext2 context) {
		if (hasStartCap()) {
			segments[0] = getFirstItem().toSegmentWithWidth(0, context.getStrokeStyle(), context.getPaintTarget());
		}
		if (hasEndCap()) {
			segments[ArrayUtil2.of(segments).getLength() - 1] = getLastItem()
					.toSegmentWithWidth(0, context.getStrokeStyle(), context.getPaintTarget());
		}
	}

	private int fillMode;

	public int getFillMode() {
		return fillMode;
	}

	public void setFillMode(int value) {
		fillMode = value;
	}

	private boolean closed;

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean value) {
		closed = value;
	}

	private List<ShapeEntry> items;

	public List<ShapeEntry> getItems() {
		if (items == null) {
			items = new List<ShapeEntry>();
		}
		return items;
	}

	public void setItems(List<ShapeEntry> value) {
		items = value;
	}

	private SegmentSource endCap;

	public SegmentSource getEndCap() {
		if (endCap == null) {
			endCap = new PlainStyle();
		}
		return endCap;
	}

	public void setEndCap(SegmentSource value) {
		endCap = value;
	}

	private Matrix transform;

	public Matrix getTransform() {
		if (transform == null) {
			transform = new Matrix();
		}
		return transform;
	}

	public void setTransform(Matrix value) {
		transform = value;
	}

	// An extra leading entry is needed when the first item does not start at 0.
	private boolean hasStartCap() {
		return (getFirstItem() != null) && (getFirstItem().getWeight().getValue() != 0);
	}

	// An extra trailing entry is needed when the last item does not end at 1.
	private boolean hasEndCap() {
		return (getLastItem() != null) && (getLastItem().getWeight().getValue() != 1);
	}

	private ShapeEntry getFirstItem() {
		if (getItems().size() == 0) {
			return null;
		}
		return getItems().get_Item(0);
	}

	private ShapeEntry getLastItem() {
		if (getItems().size() == 0) {
			return null;
		}
		return getItems().get_Item(getItems().size() - 1);
	}
}
