/*
 * Serializes AnnotationNode as a Page element with Width, Height and PaperTray attributes, and
 * reads it back into a new AnnotationNode.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class PageHandler extends ElementHandler {
	public PageHandler(SerializationContext context) {
		super(context);
	}

	@Override
	protected String getElementName() {
		return "Page";
	}

	@Override
	public boolean matches(Drawable node) {
		return node instanceof AnnotationNode;
	}

	@Override
	public void write(Drawable node) {
		AnnotationNode pageNode = ValueConverter.cast(node, AnnotationNode.class);
		getContext().getWriter().beginElement(getElementName());
		getContext().getWriter().writeFloatAttribute("Width", pageNode.getSize().getWidth());
		getContext().getWriter().writeFloatAttribute("Height", pageNode.getSize().getHeight());
		// PaperTray is always written, even when it is zero.
		getContext().getWriter().writeIntAttribute("PaperTray", pageNode.getPaperTray());
	}

	@Override
	protected Drawable read() {
		float width = 0;
		float height = 0;
		float[] widthRef = { width };
		float[] heightRef = { height };
		// Both dimensions are required; if Width is missing, Height is not read and read returns
		// null.
		boolean success = getContext().getReader().readFloat("Width", widthRef)
				&& getContext().getReader().readFloat("Height", heightRef);
		width = widthRef[0];
		height = heightRef[0];
		if (success) {
			int[] paperTray = { 0 };
			// PaperTray is optional on read: when present, the size-and-tray constructor is used,
			// otherwise the two-float constructor, which gets no tray from the data.
			if (getContext().getReader().readInt("PaperTray", paperTray)) {
				return new AnnotationNode(new SizeF(width, height), paperTray[0]);
			}
			return new AnnotationNode(width, height);
		}
		return null;
	}
}
