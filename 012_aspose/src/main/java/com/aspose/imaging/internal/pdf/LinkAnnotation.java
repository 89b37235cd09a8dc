/*
 * Writes a PDF link annotation dictionary for one rectangle with an optional action. As an
 * annotation handler, it first lets the action resolve against the target maps and then writes
 * itself.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.actions.ActionTarget;
import com.aspose.imaging.internal.actions.AnnotationAction;
import com.aspose.imaging.internal.actions.EndAction;
import com.aspose.imaging.internal.actions.StartAction;
import com.aspose.imaging.internal.collections.ObjectMap;
import com.aspose.imaging.internal.drawing.RectangleF2;
import com.aspose.imaging.internal.ms.lang.Operators;

public class LinkAnnotation extends BaseAnnotation implements AnnotationHandler
{
	private final RectangleF2 matrix = RectangleF2.EMPTY.copy();
	private final AnnotationAction action;

	public LinkAnnotation(AnnotationOwner documentObject, RectangleF2 rect, AnnotationAction action)
	{
		super(documentObject);
		matrix.add(rect);
		this.action = action;
	}

	@Override
	public void write(DictionaryWriter writer)
	{
		writer.begin(this);
		writer.beginDictionary();
		writer.put("/Type", "/Annot");
		writer.put("/Subtype", "/Link");
		// The /F flags entry is written only for printable annotations.
		if (properties.isPrintable())
			writer.putNumber("/F", 28);

		writer.putRectangle("/Rect", matrix.copy());

		if (!properties.getBorder().isVisible())
		{
			// A hidden border is written as a solid border style with width 0.
			writer.put("/BS", "<</Type/Border/S/S/W 0>>");
		}

		if (action != null)
			action.write(writer);

		writer.endDictionary();
		writer.end();
	}

	@Override
	public void apply(DictionaryWriter writer, ObjectMap beginTargets, ObjectMap endTargets)
	{
		if (action != null)
		{
			// A start action is applied to the end-target map and an end action to the
			// begin-target map. Both checks run, so an action of both types gets both.
			ActionTarget start = Operators.as(action, StartAction.class);
			if (start != null)
				start.apply(endTargets);

			ActionTarget end = Operators.as(action, EndAction.class);
			if (end != null)
				end.apply(beginTargets);
		}

		// The dictionary is written whether or not an action is present.
		write(writer);
	}
}
