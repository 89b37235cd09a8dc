/*
 * Fits a box into a parent line and returns what did not fit. layoutBox asks BoxInfo for the break
 * position: codes 0 and 1 append the box, and codes 2 and 3 split it through splitBox unless a
 * splittable box meets an empty level under a break-class-1 ancestor. splitBox gets head and tail
 * copies from LineSplitter, lays the children into the head recursively until one overflows, and
 * moves that overflow and all later children to the tail, which it returns. The indent field
 * shifts appended boxes left and is saved and restored around each split.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.util.Preconditions;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LineLayouter
{
	private final BoxInfo boxInfo;

	private final LineSplitter splitter;

	/**
	 * Subtracted from the x margin of each appended box; set from the first overflow's x during a
	 * split and restored afterwards.
	 */
	private float indent;

	public LineLayouter(BoxInfo boxInfo)
	{
		Preconditions.checkNotNull(boxInfo, "boxInfo");

		this.boxInfo = boxInfo;

		splitter = new LineSplitter(boxInfo);
	}

	public Box layoutBox(Box child, ContainerBox parent)
	{
		Preconditions.checkNotNull(parent, "container");
		Preconditions.checkNotNull(child, "box");

		Box overflow = null;

		// Any other code places nothing and returns null.
		switch (boxInfo.getBreakPosition(child, parent))
		{
			case 0:
			case 1:
				appendBox(child, parent);
				break;

			case 2:
			case 3:
				if (boxInfo.isSplittable(child))
				{
					ContainerBox highestParent = parent, lowestParent = parent;
					int currentBoxBreakClass = boxInfo.getBoxBreakClass(highestParent);

					// Climb up to the nearest ancestor with break class 1
					while (currentBoxBreakClass != 1 && highestParent.getParent() != null)
					{
						lowestParent = highestParent;
						highestParent = ValueConverter.cast(highestParent.getParent(), ContainerBox.class);
						currentBoxBreakClass = boxInfo.getBoxBreakClass(highestParent);
					}

					// If the level just below that ancestor, or the parent when there was no
					// climb, is still empty, the box is appended whole instead of split.
					if (lowestParent.getChildren().size() == 0)
					{
						appendBox(child, parent);
						return null;
					}
				}

				overflow = splitBox(child, parent);
				break;
		}

		return overflow;
	}

	private Box splitBox(Box box, ContainerBox layoutBox)
	{
		ContainerBox containerBox = ValueConverter.cast(box, ContainerBox.class);

		if (containerBox == null)
		{
			// A box that is not a container cannot be split, so all of it is returned as overflow.
			return box;
		}

		// The remaining width of the line is where the splitter divides the box.
		float width = boxInfo.getRemainingWidth(layoutBox);

		IList pairList = splitter.split(containerBox, width);
		ContainerBox head = (ContainerBox)pairList.get_Item(0);
		ContainerBox tail = (ContainerBox)pairList.get_Item(1);

		Box resultBox = null;
		boolean added = false;
		float oldOffset = indent;

		for (int i = 0; i < containerBox.getChildren().size(); i++)
		{
			Box overflow = null;

			Box childBox = ValueConverter.cast(containerBox.getChildren().get_Item(i), Box.class);

			if (!added)
			{
				overflow = layoutBox(childBox, head);

				if (overflow != null)
				{
					indent = overflow.getMargin().getX();
					added = true;
					// Only the first overflow is handled this way; later children go to the tail
					// whole.
					appendBox(overflow, tail);
					resultBox = tail;
				}
			}
			else
			{
				appendBox(childBox, tail);
			}
		}

		ContainerBox r = ValueConverter.cast(resultBox, ContainerBox.class);
		if (r != null && r.getChildren().size() > 0)
		{
			if (resultBox != null)
			{
				Box lastChild = (Box)r.getChildren().get_Item(r.getChildren().size() - 1);

				// The tail's width becomes the right edge of its last child, and its x is moved
				// right by the indent.
				float height = lastChild.getMargin().getX() + lastChild.getPreferredSize().getWidth();

				resultBox.copySizeTo(new SizeF(height, resultBox.getSize().getHeight()));
				resultBox.copyMarginTo(new PointF(resultBox.getMargin().getX() + indent,
					resultBox.getMargin().getY()));
			}
		}

		indent = oldOffset;

		// The head is added to the line only if it received children.
		if (head != null && head.getChildren().size() > 0)
		{
			appendBox(head, layoutBox);
		}

		// Null when every child fit into the head.
		return resultBox;
	}

	private void appendBox(Box box, ContainerBox parent)
	{
		parent.getChildren().addItem(box);
		box.copyMarginTo(new PointF(box.getMargin().getX() - indent, box.getMargin().getY()));
		box.setParent(parent);
	}
}
