/*
 * Breaks a container's inline children into lines and stacks the lines vertically. process first
 * runs layoutLines, which passes each child to layoutItem; layoutItem uses LineLayouter to fit
 * boxes on the current line and recurses on any overflow, and flushLine trims space words, removes
 * empty boxes and sets the line width through BoxPositioner. process then lays out each line with
 * LineBoxLayouter, stores its extents in the line style, adds leading from the line spacing, and
 * places the line at the aligner's x and a running y. The loop casts children to LineContext, so
 * layoutLines must run first.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.util.Preconditions;
import com.aspose.defaultstyles.util.UnitConverter;
import com.aspose.defaultstyles.core.BorderFormat;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ContainerLayouter extends FormattingContextBase
{
	/**
	 * Supplies the empty line object that each new line starts from.
	 */
	private final BoxFactory factory;
	/**
	 * Returns the x offset of each line; must not be null.
	 */
	private final LayoutAlgorithm aligner;
	/**
	 * Built from the base class's getBoxInfo, so break and width queries come from there.
	 */
	private final LineLayouter lineLayouter;

	public ContainerLayouter(BoxFactory boxFactory, LayoutAlgorithm aligner)
	{
		Preconditions.checkNotNull(aligner, "aligner");

		// The factory is not null-checked; a null factory only fails when layoutLines creates the
		// first line.
		this.factory = boxFactory;
		this.aligner = aligner;

		lineLayouter = new LineLayouter(getBoxInfo());
	}

	/**
	 * Execute an algorithm for the box layouting.
	 */
	@Override
	public void process(Box box)
	{
		Preconditions.checkNotNull(box, "box");

		ContainerBox container = ValueConverter.cast(box, ContainerBox.class);
		if (container == null)
		{
			throw new ArgumentException("box should be a container");
		}

		// After this call the container's children are the line objects, not the original items.
		layoutLines(container.getChildren(), container);

		LineBoxLayouter baseLayouter = new LineBoxLayouter();
		float y = 0;
		for (int i = 0; i < container.getChildren().size(); i++)
		{
			LineContext line = (LineContext)container.getChildren().get_Item(i);
			// Sets the children's positions and the line height before the sizes below are read.
			baseLayouter.process(line);

			float w = 0, h = 0;
			// Single-element arrays act as output parameters for computeExtents.
			float[] wRef = new float[] { w };
			float[] hRef = new float[] { h };
			computeExtents(line, wRef, hRef);
			w = wRef[0];
			h = hRef[0];

			line.getStyle().setExtentX(new BorderFormat(w));
			line.getStyle().setExtentY(new BorderFormat(h));

			// Line spacing scales the line height; the extra space over the preferred height,
			// minus the baseline, is halved. Height 20 and spacing 1.5 give 30; preferred height
			// 22 and baseline 4 give leading (30 - 22 - 4) / 2 = 2. Otherwise leading stays 0.
			float requiredSize = line.getSize().getHeight() * box.getStyle().getLineSpacing();
			float leading = 0;

			float preferredHeight = line.getPreferredSize().getHeight();

			if (requiredSize > preferredHeight)
			{
				leading = (requiredSize - preferredHeight - line.baseline) / 2;
			}

			// The aligner is told whether this is the first and whether it is the last line.
			float x = aligner.alignLine(line, container, i == 0, i == container.getChildren().size() - 1);

			// Leading is added above the line here and again below it after its height.
			y += leading;

			line.copyMarginTo(new PointF(x, y));

			y += preferredHeight + leading;
		}

		// The layout from the base class's createLayoutFor then lays out the whole container.
		this.createLayoutFor(this).layoutContainer(container);
	}

	/**
	 * Finds the largest horizontal and vertical extent reached by nested container children,
	 * recursing into each; other children add nothing. Results go into x[0] and y[0], which start
	 * at 0, so negative extents leave 0.
	 */
	private static void computeExtents(ContainerBox container, float[] x, float[] y)
	{
		y[0] = 0;
		x[0] = 0;
		for (int i = 0; i < container.getChildren().size(); i++)
		{
			Box box = (Box)container.getChildren().get_Item(i);
			// Vertical offset is the child's height above the parent's height, corrected by the
			// child's minimum-size y offset.
			float offset = box.getSize().getHeight() - container.getSize().getHeight()
				+ box.getMinimumSize().getOffsetY();
			float firstLetterOffset = -box.getMinimumSize().getOffsetY();
			ContainerBox r = ValueConverter.cast(box, ContainerBox.class);
			if (r != null)
			{
				float w = 0, h = 0;
				float[] wRef = new float[] { w };
				float[] hRef = new float[] { h };
				computeExtents(r, wRef, hRef);
				w = wRef[0];
				h = hRef[0];

				// A child's extent is its nested extent shifted by these offsets; the largest over
				// all children is kept.
				float ext = firstLetterOffset + w;
				float exty = offset + h;
				if (exty > y[0])
				{
					y[0] = exty;
				}

				if (ext > x[0])
				{
					x[0] = ext;
				}
			}
		}
	}

	/**
	 * Arrange the Inline Items in Lines.
	 * 
	 */
	private void layoutLines(IGenericList<Box> lineItems, ContainerBox container)
	{
		List lines = new List();
		LineContext line = factory.createContainerBox(container);

		// A non-zero text indent narrows only the first line, resolved against the container's
		// preferred width: an indent of 40 pixels makes it 40 narrower.
		if (container.getStyle().getTextIndent().getValue() != 0)
		{
			float textIndent = UnitConverter.toPixels(container.getStyle().getTextIndent(),
				container.getPreferredSize().getWidth());
			line.copySizeTo(new SizeF(line.getSize().getWidth() - textIndent, line.getSize().getHeight()));
		}

		for (int i = 0; i < lineItems.size(); ++i)
		{
			Box item = (Box)lineItems.get_Item(i);
			LineContext[] lineRef = new LineContext[] { line };
			// Each item is cast to ContainerBox, so a child of another type raises
			// ClassCastException.
			layoutItem((ContainerBox)item, lineRef, lines, container);
			line = lineRef[0];

			// A line left non-empty after an item is flushed and replaced by a new one, so the
			// next item starts on a new line.
			if (line.getChildren().size() != 0)
			{
				flushLine(line, lines, container);
				line = factory.createContainerBox(container);
			}
		}

		// The collected lines replace the container's original children.
		container.setChildren(lines);
	}

	/**
	 * Places one item on the current line in lineRef[0], replacing that line whenever it is
	 * completed; completed lines are appended to lines.
	 */
	private void layoutItem(Box item, LineContext[] lineRef, IGenericList<Box> lines, ContainerBox container)
	{
		Box overflow;
		LineBreakBox r = ValueConverter.cast(item, LineBreakBox.class);
		// A line break ends the current line as it stands, without trimming or the empty check in
		// flushLine.
		if (r != null && r.isLineBreak())
		{
			lines.addItem(lineRef[0]);
			lineRef[0] = factory.createContainerBox(container);
			return;
		}

		overflow = null;
		// Display modes 4 and 1 take the item's children as one whole line
		if (container.getStyle().getDisplay() == 4
			|| container.getStyle().getDisplay() == 1)
		{
			// A container item's children become the line's children; for any other item an empty
			// line is still added.
			ContainerBox block = ValueConverter.cast(item, ContainerBox.class);
			if (block != null)
			{
				lineRef[0].setChildren(block.getChildren());
			}

			lines.addItem(lineRef[0]);
			lineRef[0] = factory.createContainerBox(container);
			return;
		}

		WordBox word = ValueConverter.cast(item, WordBox.class);
		// A word flagged with a trailing space is dropped while the line is still empty, unless
		// display is 3.
		if (word != null && word.getTrailingSpace() && lineRef[0].getChildren().size() == 0
			&& container.getStyle().getDisplay() != 3)
		{
			return;
		}

		// Items for which startsNewLine is false go to the container through addBoxToContainer,
		// not onto the line.
		if (!startsNewLine(item))
		{
			addBoxToContainer(item, container);
			return;
		}

		// LineLayouter returns the part that did not fit, or null when the whole item was placed.
		overflow = lineLayouter.layoutBox(item, lineRef[0]);
		if (overflow != null)
		{
			if (lineRef[0].getChildren().size() != 0)
			{
				// The line's first child is taken as the block that received the placed part, and
				// its children become the line's children before flushing.
				ContainerBox oldBlock = (ContainerBox)lineRef[0].getChildren().get_Item(0);
				lineRef[0].setChildren(oldBlock.getChildren());
				flushLine(lineRef[0], lines, container);
			}

			lineRef[0] = factory.createContainerBox(container);
			// The overflow goes on a fresh line, recursing until nothing overflows.
			layoutItem(overflow, lineRef, lines, container);
		}
	}

	/**
	 * Keeps the line only if it still has children after trimming and cleanup.
	 */
	private static void flushLine(LineContext line, IGenericList<Box> lines, ContainerBox container)
	{
		finishLine(line, container);
		if (line.getChildren().size() > 0)
		{
			lines.addItem(line);
		}
	}

	private static void finishLine(LineContext line, ContainerBox container)
	{
		// Trailing space words are removed in every display mode, leading ones only outside mode
		// 3; empty boxes are then pruned and the width set from the last child.
		trimTrailing(line);
		if (container.getStyle().getDisplay() != 3)
		{
			trimLeading(line);
		}

		removeEmptyBoxes(line);

		BoxLayout positioner = new BoxPositioner();
		positioner.measureBox(line);
	}

	/**
	 * Nested containers are cleaned depth-first, so each BoxCleaner call sees children already
	 * cleaned.
	 */
	private static void removeEmptyBoxes(Box container)
	{
		ContainerBox r = ValueConverter.cast(container, ContainerBox.class);
		if (r != null)
		{
			for (int i = 0; i < r.getChildren().size(); i++)
			{
				removeEmptyBoxes((Box)r.getChildren().get_Item(i));
			}

			BoxCleaner bxCleaner = new BoxCleaner();
			bxCleaner.cleanup(container);
		}
	}

	private static void trimLeading(ContainerBox container)
	{
		// index stays 0 because each removal shifts the next child to the front; the loop stops at
		// the first other child, after trimming inside it if it is a container.
		int index = 0;
		while (container.getChildren().size() > 0)
		{
			WordBox word = ValueConverter.cast(container.getChildren().get_Item(index), WordBox.class);
			if (word != null && word.getTrailingSpace())
			{
				container.getChildren().removeAt(index);
			}
			else
			{
				if (container.getChildren().get_Item(index) instanceof ContainerBox)
				{
					trimLeading(ValueConverter.cast(container.getChildren().get_Item(index), ContainerBox.class));
				}

				break;
			}
		}
	}

	private static void trimTrailing(ContainerBox container)
	{
		if (container.getChildren().size() == 0)
		{
			return;
		}

		// Walks back from the last child removing space words, e.g. [word, space, space] leaves
		// [word]; the first other child is trimmed recursively if it is a container.
		int index = container.getChildren().size() - 1;

		while (index >= 0)
		{
			WordBox word = ValueConverter.cast(container.getChildren().get_Item(index), WordBox.class);
			if (word != null && word.getTrailingSpace())
			{
				container.getChildren().removeAt(index);
				--index;
			}
			else
			{
				if (container.getChildren().get_Item(index) instanceof ContainerBox)
				{
					trimTrailing(ValueConverter.cast(container.getChildren().get_Item(index), ContainerBox.class));
				}

				break;
			}
		}
	}
}
