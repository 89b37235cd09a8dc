/*
 * Holds one measured run of text inside a line and draws it through its TextContent. Its width
 * comes from the TextMeasurer over startIndex and length, and its content size comes from the
 * content; each is computed once and cached. The offset methods follow LineBox's but use the
 * content size and add the leading. LineBox calls drawAt directly with coordinates it has already
 * worked out.
 */
package com.belvovio.parser.internal.licensing.internal.layout;

import com.belvovio.parser.internal.licensing.internal.model.Group;
import com.belvovio.parser.internal.licensing.internal.text.TextNormalizer;
import com.belvovio.parser.internal.licensing.internal.content.TextContent;
import com.belvovio.parser.internal.licensing.internal.util.FloatChecks;
import com.belvovio.parser.internal.licensing.internal.measure.TextMeasurer;
import com.belvovio.parser.internal.licensing.internal.drawing.Graphics;

public class TextPortion extends LayoutBox
{
	private final TextContent content;
	private final TextMeasurer measurer;
	private final float leading;
	private final float lineHeight;
	private final int startIndex;
	private final int length;
	private final String text;
	/**
	 * Minus one marks a value not yet computed; a result of zero is cached, while a negative
	 * result would be computed again on every call.
	 */
	private float cachedWidth = -1;
	private float cachedContentSize = -1;

	public TextPortion(
		Group owner,
		TextContent content,
		TextMeasurer measurer,
		float leading,
		float lineHeight,
		int startIndex,
		int length,
		String text)
	{
		super(owner);

		this.content = content;
		this.measurer = measurer;
		this.leading = leading;
		this.lineHeight = lineHeight;

		if (owner.getSettings().isLogical())
		{
			this.text = text;
			this.startIndex = startIndex;
			this.length = length;
		}
		else
		{
			// Outside logical order the text is normalized and the length shrinks by the number of
			// characters this removed: 10 characters normalized to 8 cut the length by 2, while
			// startIndex stays the same.
			this.text = TextNormalizer.normalize(text);
			this.startIndex = startIndex;
			this.length = length - (text.length() - this.text.length());
		}
	}

	protected float getLeading()
	{
		return this.leading;
	}

	@Override
	public float getWidth()
	{
		if (cachedWidth < 0)
			cachedWidth = measurer.measure(startIndex, length);
		return cachedWidth;
	}

	private float getCachedContentSize()
	{
		if (cachedContentSize < 0)
			cachedContentSize = content.getContentSize();
		return cachedContentSize;
	}

	@Override
	public float getLineHeight()
	{
		return lineHeight;
	}

	@Override
	public float getOffsetX()
	{
		float containerWidth = owner.getContainerWidth();
		if (FloatChecks.isInvalid(containerWidth))
			containerWidth = 0.0f;

		if (owner.getSettings().isRotated())
		{
			if (owner.getSettings().isReversed())
				return containerWidth - getLineHeight() - getTopSpacing();
			else if (owner.getSettings().isStacked())
				return getLineHeight() + getBottomSpacing();
			else
				return getLineHeight() + getBottomSpacing() + getGapSpace();
		}

		float offsetX;
		switch (owner.getSettings().getAlignment())
		{
			case 1:
				offsetX = (containerWidth - getCachedContentSize()) / 2.0f;
				break;
			case 2:
				offsetX = owner.getSettings().isReversed() ? getCenterOffset() : (containerWidth - getCachedContentSize() - getStartOffset());
				break;
			default:
				offsetX = owner.getSettings().isReversed() ? (containerWidth - getCachedContentSize() - getStartOffset()) : getStartOffset();
				break;
		}
		// The leading shifts the portion past the aligned start, so a start of 40 with a leading
		// of 12 gives 52.
		return offsetX + leading;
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
					offsetY = (containerHeight - getCachedContentSize()) / 2.0f;
					break;
				case 2:
					// Unlike the other cases, this one also subtracts the center offset from the
					// end position.
					offsetY = containerHeight - getCachedContentSize() - getCenterOffset();
					break;
				default:
					offsetY = getStartOffset();
					break;
			}
			return offsetY + leading;
		}
		else
			return getLineHeight() + getTopSpacing();
	}

	@Override
	public void draw(Graphics graphics, float offsetX, float offsetY)
	{
		if (owner.getSettings().isRotated())
		{
			drawAt(graphics, offsetY + getOffsetY(), -(offsetX + getOffsetX()));
		}
		else
			drawAt(graphics, offsetX + getOffsetX(), offsetY + getOffsetY());
	}

	/**
	 * Draws straight at the given point without adding this portion's own offsets;
	 * LineBox.drawPortions calls it with the leading already added.
	 */
	void drawAt(Graphics graphics, float offsetX, float offsetY)
	{
		content.draw(graphics, offsetX, offsetY);
	}
}
