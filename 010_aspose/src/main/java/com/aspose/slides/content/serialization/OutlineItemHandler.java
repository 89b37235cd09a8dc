/*
 * Serializes PointRef as an OutlineItem element holding a Title attribute, a Level and an Origin
 * point, and reads these back into a new PointRef.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.PointRef;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class OutlineItemHandler extends ElementHandler {

	public OutlineItemHandler(SerializationContext context) {
		super(context);
	}

	@Override
	protected String getElementName() {
		return "OutlineItem";
	}

	@Override
	public boolean matches(Drawable node) {
		return node instanceof PointRef;
	}

	@Override
	public void write(Drawable node) {
		PointRef outlineNode = ValueConverter.cast(node, PointRef.class);
		getContext().getWriter().beginElement(getElementName());
		// This override does not call the base write, so no Id attribute is written for this
		// element.
		getContext().getWriter().writeStringAttribute("Title", outlineNode.getTitle());
		getContext().getWriter().writeIntAttribute("Level", outlineNode.getLevel());
		getContext().getWriter().writePointElement("Origin", outlineNode.getOriginRef().copy());
	}

	@Override
	protected Drawable read() {

		String title = null;
		PointF origin = new PointF();
		int level = 0;
		String[] titleRef = { title };
		PointF[] originRef = { origin };
		int[] levelRef = { level };
		// Title is looked up as an attribute; the chain stops at the first missing value, and any
		// missing one makes read return null.
		boolean success = getContext().getReader().tryReadAttribute("Title", titleRef)
				&& getContext().getReader().readPoint("Origin", originRef)
				&& getContext().getReader().readInt("Level", levelRef);
		title = titleRef[0];
		originRef[0].copyTo(origin);
		level = levelRef[0];
		if (success) {
			// A copy of the origin goes into the node, so it shares no point with the reference
			// slot.
			return new PointRef(origin.copy(), level, title);
		}
		return null;
	}

}
