/*
 * Serializes ShapeGroup as a Path element: an integer FillMode taken from getZOrder, plus an
 * optional transform, brush, clip, pen and hyperlink. read never returns null. It starts from an
 * empty ShapeGroup and applies each part the reader finds, so a Path element with none of them
 * still yields a node.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.content.geometry.Hyperlink;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.runtime.convert.drawing.geometry.FillMode;

class PathHandler extends ElementHandler {

	public PathHandler(SerializationContext context) {
		super(context);
	}

	@Override
	protected String getElementName() {
		return "Path";
	}

	@Override
	public boolean matches(Drawable node) {
		return node instanceof ShapeGroup;
	}

	@Override
	public void write(Drawable node) {
		ShapeGroup pathNode = ValueConverter.cast(node, ShapeGroup.class);
		getContext().getWriter().beginElement(getElementName());
		// FillMode is always written; the other parts are written only when non-null.
		getContext().getWriter().writeIntAttribute("FillMode", pathNode.getZOrder());
		if (pathNode.getTransform() != null)
			getContext().getWriter().writeMarginsAttribute("RenderTransform", pathNode.getTransform());
		if (pathNode.getBrush() != null)
			getContext().getWriter().writeBrushElement("Brush", pathNode.getBrush());
		if (pathNode.getParent() != null)
			getContext().getWriter().writeObjectElement("Clip", pathNode.getParent());
		if (pathNode.getContent() != null)
			getContext().getWriter().writeLineElement("Pen", pathNode.getContent());
		if (pathNode.getStyle() != null)
			getContext().getWriter().writeHyperlinkElement("Hyperlink", pathNode.getStyle());
	}

	@Override
	protected Drawable read() {

		ShapeGroup result = new ShapeGroup();
		Matrix[] renderTransform = { null };
		if (getContext().getReader().readMatrix("RenderTransform", renderTransform)) {
			result.setTransform(renderTransform[0]);
		}
		ShapeGroup[] clip = { null };
		// The clip is another ShapeGroup stored through setParent, matching write, which emits
		// getParent as Clip.
		if (getContext().getReader().readShapeGroup("Clip", clip)) {
			result.setParent(clip[0]);
		}
		Hyperlink[] hyperlink = { null };
		if (getContext().getReader().readHyperlink("Hyperlink", hyperlink)) {
			result.setStyle(hyperlink[0]);
		}
		Pen[] pen = { null };
		// Pen and Hyperlink map to setContent and setStyle, the same properties that write emits
		// under those names.
		if (getContext().getReader().readPen("Pen", pen)) {
			result.setContent(pen[0]);
		}
		AnchorShape[] brush = { null };
		if (getContext().getReader().readBrush("Brush", brush)) {
			result.setBrush(brush[0]);
		}
		int[] fillMode = { 0 };
		// FillMode is read as a FillMode enum value and stored through setZOrder; when it is
		// absent the node keeps its default.
		if (getContext().getReader().readEnum("FillMode", fillMode, FillMode.class)) {
			result.setZOrder(fillMode[0]);
		}
		return result;
	}

}
