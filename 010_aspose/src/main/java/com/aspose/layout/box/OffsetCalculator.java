/*
 * Computes the vertical offsets of the children of one line. The constructor fills the container's
 * height, width and baseline fields: block boxes use their size plus border, and other containers
 * use font metrics. getOffset subtracts the child's alignment anchor and its margin from that
 * height.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.util.Measurements;
import com.aspose.defaultstyles.util.Preconditions;
import com.aspose.defaultstyles.util.UnitConverter;
import com.aspose.slides.internal.system.drawing.SizeF;

public class OffsetCalculator implements ScaledAreaRecord
{
	private final ContainerBox container;
	private final BoxInfo boxInfo;

	public OffsetCalculator(ContainerBox container)
	{
		Preconditions.checkNotNull(container, "container");

		this.container = container;
		boxInfo = new BoxMeasurer();

		initContainer(this.container);
	}

	@Override
	public float getOffset(Box box)
	{
		Preconditions.checkNotNull(box, "box");

		// Line height 20, a child with alignment 2 and size height 12 give anchor 6; with margin 3
		// the offset is 20 - 6 - 3 = 11.
		float offset = container.height - anchorOffset(box) - boxInfo.measureMargin(box);
		return offset;
	}

	private void initContainer(ContainerBox container)
	{
		Preconditions.checkNotNull(container, "container");

		if (container instanceof BlockBox)
		{
			// A non-auto style height replaces the size height before the sum is taken.
			if (!container.getStyle().getHeight().isAuto())
			{
				container.copySizeTo(new SizeF(container.getSize().getWidth(),
					UnitConverter.toValue(container.getStyle().getHeight())));
			}

			float sumSize = container.getSize().getHeight() + boxInfo.measureBorder(container);
			// Both fields get the same sum: height 30 plus border 2 gives 32.
			container.height = sumSize;
			container.width = sumSize;
		}
		else
		{
			SizeF size = Measurements.getInstance()
				.measure(container.getStyle().getFontName(), container.getStyle().getFontSize(),
					container.getStyle().getFontStyle()).toSize();

			// An image with no border keeps its own size; other containers take the font's
			// measured height.
			if (container instanceof Box && "IMG".equals(container.getTagName())
				&& container.getStyle().getBorderWidth() == 0)
			{
				container.copySizeTo(new SizeF(container.getSize().getWidth(), container.getSize().getHeight()));
			}
			else
			{
				container.copySizeTo(new SizeF(container.getSize().getWidth(), size.getHeight()));
			}

			// The height fields and baseline come from the font metrics, not from the size set
			// above.
			float sizeOnDirect = Measurements.getHeight(container.getStyle().getFontName(),
				container.getStyle().getFontSize(), container.getStyle().getFontStyle());
			container.height = sizeOnDirect;
			container.width = sizeOnDirect;
			container.baseline = Measurements.getBaseline(container.getStyle().getFontName(),
				container.getStyle().getFontSize(), container.getStyle().getFontStyle());
		}
	}

	private static float anchorOffset(Box box)
	{
		float offset = 0;

		// Cases are the alignment codes of the box style
		switch (box.getStyle().getAlignment())
		{
			case 0:
			case 1:
			case 3:
			case 6:
			case 7:
				offset = box.height;
				break;
			case 2:
				offset = box.getSize().getHeight() / 2;
				break;
			case 4:
				offset = box.height - box.baseline / 2;
				break;
			case 5:
				offset = box.height + box.baseline / 2;
				break;
		}

		return offset;
	}
}
