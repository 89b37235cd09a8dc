/*
 * Block box that holds a label and a style given at construction and sends its layout to the
 * visitor's labeled-box callback.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.slides.Collections.Hashtable;

public class LabeledBox extends BlockBox
{
	/**
	 * Set only in the constructor; there is no setter.
	 */
	private String label;

	public LabeledBox(Box parentBox, String label, BoxStyle style)
	{
		super(parentBox);
		setStyle(style);
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	@Override
	public void layoutChildren(BoxVisitor layoutVisitor, boolean fullWidth, Hashtable containerWidths[])
	{
		layoutVisitor.visitLabeledBox(this, fullWidth, containerWidths);
	}
}
