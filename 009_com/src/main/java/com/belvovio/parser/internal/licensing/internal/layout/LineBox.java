/*
 * Positions and draws one line of text built from TextPortion pieces that share one Group. Callers
 * add portions together with their x offsets, which grows the line width. The offset methods then
 * place the whole line from that width, the group's container size and its settings. draw hands
 * the final point to each portion's drawAt, shifted by that portion's leading.
 */
package com.belvovio.parser.internal.licensing.internal.layout;

import com.belvovio.parser.internal.licensing.internal.model.Group;
import com.belvovio.parser.internal.licensing.internal.util.FloatChecks;
import com.belvovio.parser.internal.licensing.internal.drawing.Graphics;

import java.util.ArrayList;
import java.util.List;

public class LineBox extends LayoutBox
{
	private List<TextPortion> portions;
	private float width = 0.0f;
	private final int lineNumber;
	private final int columnIndex;
	private String text;

	public LineBox(Group owner, int lineNumber, int columnIndex, String text)
	{
		super(owner);

		this.portions = new ArrayList<TextPortion>();
		this.lineNumber = lineNumber;
		this.columnIndex = columnIndex;
		this.text = text;
	}

	/**
	 * The width is the furthest right edge seen, not a sum: portions at offset 0 with width 30 and
	 * at 30 with width 20 give 50, and a later one at 10 with width 15 leaves it at 50.
	 */
	public void addPortion(TextPortion portion, float portionOffsetX)
	{
		portions.add(portion);
		width = Math.max(width, portionOffsetX + portion.getWidth());
	}

	@Override
	public float getWidth()
	{
		return width;
	}

	/**
	 * Needs at least one added portion, because the first portion's line height stands for the
	 * whole line.
	 */
	@Override
	public float getLineHeight()
	{
		return portions.get(0).getLineHeight();
	}

	@Override
	public float getOffsetX()
	{
		// An invalid container width counts as zero, so the offsets fall back to values built from
		// spacing and width alone.
		float containerWidth = owner.getContainerWidth();
		if (FloatChecks.isInvalid(containerWidth))
			containerWidth = 0.0f;

		if (owner.getSettings().isRotated())
		{
			if (owner.getSettings().isReversed())
				return containerWidth - getLineHeight() - getTopSpacing();
			else if (owner.getSettings().isStacked())
				return getLineHeight() + getBottomSpacing() + getLeftSpacing();
			else
				return getLineHeight() + getBottomSpacing() + getGapSpace();
		}

		float offsetX;
		switch (owner.getSettings().getAlignment())
		{
			case 1:
				// Alignment 1 centers the line: a container of 200 and a width of 50 give 75.
				offsetX = (containerWidth - getContentWidth()) / 2.0f;
				break;
			case 2:
				offsetX = owner.getSettings().isReversed() ? getCenterOffset() : (containerWidth - getContentWidth() - getStartOffset());
				break;
			default:
				offsetX = owner.getSettings().isReversed() ? (containerWidth - getContentWidth() - getStartOffset()) : getStartOffset();
				break;
		}
		return offsetX;
	}

	@Override
	public float getOffsetY()
	{
		if (owner.getSettings().isRotated())
		{
			float containerHeight = owner.getContainerHeight();
			if (FloatChecks.isInvalid(containerHeight))
				containerHeight = 0.0f;

			float offsetY;
			switch (owner.getSettings().getAlignment())
			{
				case 1:
					offsetY = (containerHeight - getContentWidth()) / 2.0f;
					break;
				case 2:
					offsetY = containerHeight - getContentWidth();
					break;
				default:
					offsetY = getStartOffset();
					break;
			}
			return offsetY;
		}
		else
			return getLineHeight() + getTopSpacing();
	}

	@Override
	public void draw(Graphics graphics, float offsetX, float offsetY)
	{
		// When rotated, the two axes trade places: the y sum becomes the x coordinate and the
		// negated x sum becomes the y coordinate.
		if (owner.getSettings().isRotated())
		{
			drawPortions(graphics, offsetY + getOffsetY(), -(offsetX + getOffsetX()));
		}
		else
			drawPortions(graphics, offsetX + getOffsetX(), offsetY + getOffsetY());
	}

	private void drawPortions(Graphics graphics, float offsetX, float offsetY)
	{
		for (TextPortion portion : portions)
		{
			portion.drawAt(graphics, offsetX + portion.getLeading(), offsetY);
		}
	}

	private float getContentWidth()
	{
		return getWidth();
	}
}
