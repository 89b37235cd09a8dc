/*
 * Sets box widths for the layouters and leaves heights unchanged. measureBox derives a container's
 * width from its last child or its style, and arrangeBox derives a box's width from the size of
 * its container. ContainerLayouter uses measureBox to size each finished line; layoutContainer
 * throws and positionBox does nothing.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.util.Preconditions;
import com.aspose.defaultstyles.util.UnitConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class BoxPositioner implements BoxLayout
{
	/**
	 * Container layout is not supported by this positioner.
	 */
	@Override
	public void layoutContainer(ContainerBox container)
	{
		throw new NotSupportedException2();
	}

	/**
	 * Sets the width of a container box from its last child or from its style.
	 * 
	 */
	@Override
	public void measureBox(Box box)
	{
		Preconditions.checkNotNull(box, "box");

		// Boxes that are not containers are left untouched.
		ContainerBox container = ValueConverter.cast(box, ContainerBox.class);
		if (container == null)
		{
			return;
		}

		float width = 0;
		if (container.getStyle().getWidth().isAuto())
		{
			// With auto width the container reaches the right edge of its last child: a last child
			// at x 40 with preferred width 25 gives width 65. An empty container gets width 0.
			if (container.getChildren().size() > 0)
			{
				Box lastChild = ValueConverter.cast(container.getChildren()
					.get_Item(container.getChildren().size() - 1), Box.class);
				Trace.checkWithMessage(lastChild != null, "container box contains something other then box");
				width = lastChild.getMargin().getX() + lastChild.getPreferredSize().getWidth();
			}
		}
		else
		{
			// An explicit width is converted with 1000 passed as the reference value.
			width = UnitConverter.toPixels(container.getStyle().getWidth(), 1000);
		}

		container.copySizeTo(new SizeF(width, container.getSize().getHeight()));
	}

	/**
	 * Sets the width of a box from the container size or from its style.
	 * 
	 */
	@Override
	public void arrangeBox(Box box, SizeF containerSize)
	{
		Preconditions.checkNotNull(box, "box");

		BoxInfo boxInfo = new BoxMeasurer();
		float width = 0;
		if (box.getStyle().getWidth().isAuto())
		{
			// Auto width fills the container minus the box's outer and inner spacing, e.g. 500 -
			// 20 - 10 = 470.
			width = containerSize.getWidth() - boxInfo.measureOuterSpacing(box) - boxInfo.measureInnerSpacing(box);
		}
		else
		{
			// An explicit width is converted against the container's width.
			width = UnitConverter.toPixels(box.getStyle().getWidth(), containerSize.getWidth());
		}

		box.copySizeTo(new SizeF(width, box.getSize().getHeight()));
	}

	@Override
	public void positionBox(Box box)
	{
	}
}
