/*
 * Splits a container at a position into two deep copies, returned as a two-item list with the head
 * first and the tail second. The head's width is the position minus the container's outer spacing,
 * and the tail gets the rest of the container's width. Both keep the container's height and a copy
 * of its margin, and each gets a style copy from ElementUtils.cloneZeroed with the two flags
 * swapped.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.util.Preconditions;
import com.aspose.defaultstyles.core.ElementUtils;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.system.drawing.SizeF;

public class LineSplitter implements BlockSplitter
{
	private final BoxInfo boxInfo;

	public LineSplitter(BoxInfo boxInfoAccessor)
	{
		Preconditions.checkNotNull(boxInfoAccessor, "boxInfoAccessor");

		boxInfo = boxInfoAccessor;
	}

	/**
	 * Split a box for a position or page in two pieces.
	 */
	@Override
	public IList split(ContainerBox container, float position)
	{
		Preconditions.checkNotNull(container, "container");

		ContainerBox a = (ContainerBox)container.deepClone();
		ContainerBox b = (ContainerBox)container.deepClone();

		splitInto(a, b, container, position);

		IList list = new ArrayList();
		list.addItem(a);
		list.addItem(b);

		return list;
	}

	private void splitInto(ContainerBox a, ContainerBox b, ContainerBox container, float position)
	{
		float borderPoint = position - boxInfo.measureOuterSpacing(container);
		// Width 200, position 120 and outer spacing 10 give a head of 110 and a tail of 90.
		float remainingWidth = container.getSize().getWidth() - borderPoint;

		a.copySizeTo(new SizeF(borderPoint, container.getSize().getHeight()));
		a.copyMarginTo(container.getMargin().copy());

		b.copySizeTo(new SizeF(remainingWidth, container.getSize().getHeight()));
		b.copyMarginTo(container.getMargin().copy());

		a.setStyle(ElementUtils.cloneZeroed(container.getStyle(), false, true));
		b.setStyle(ElementUtils.cloneZeroed(container.getStyle(), true, false));
	}
}
