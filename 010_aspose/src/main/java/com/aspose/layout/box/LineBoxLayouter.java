/*
 * Places a line's children left to right from x 0, each advanced by the previous child's preferred
 * width, with a y offset from OffsetCalculator. It then sets the line height from the box's font
 * measurement and measures the line through the layout from createLayoutFor. ContainerLayouter
 * runs this on each line.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.util.Measurements;
import com.aspose.defaultstyles.util.Preconditions;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LineBoxLayouter extends FormattingContextBase
{
	/**
	 * Places the children of a line box from left to right and sets the
	 * line height from the font of the box.
	 * 
	 */
	@Override
	public void process(Box box)
	{
		Preconditions.checkNotNull(box, "box");

		LineContext lineBox = ValueConverter.cast(box, LineContext.class);

		if (lineBox == null)
		{
			throw new ArgumentOutOfRangeException("box", "box should have LineBox type");
		}

		// Building the calculator also sets the line's height, width and baseline fields, which
		// getOffset reads.
		ScaledAreaRecord offsetCalculator = new OffsetCalculator(lineBox);

		float x = 0;

		for (int i = 0; i < lineBox.getChildren().size(); i++)
		{
			Box child = (Box)lineBox.getChildren().get_Item(i);

			float y = offsetCalculator.getOffset(child);
			child.copyMarginTo(new PointF(x, y));

			// Widths 30 and 45 put the first two children at x 0 and 30.
			x += child.getPreferredSize().getWidth();
		}

		SizeF contentSize = Measurements.getInstance()
			.measure(box.getStyle().getFontName(), box.getStyle().getFontSize(), box.getStyle().getFontStyle())
			.toSize();

		float maxHeight = contentSize.getHeight();

		// The line keeps its width; only its height changes.
		lineBox.copySizeTo(new SizeF(lineBox.getSize().getWidth(), maxHeight));

		createLayoutFor(this).measureBox(lineBox);
	}
}
