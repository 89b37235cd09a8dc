/*
 * Abstract base for laid-out text boxes owned by a Group: each of the four spacings is the
 * matching group margin, and alignment offsets come from passing the box's own width, which the
 * subclass supplies through getWidth, to the group's align methods.
 */
package com.belvovio.parser.internal.licensing.internal.layout;

import com.belvovio.parser.internal.licensing.internal.model.Group;
import com.belvovio.parser.internal.licensing.internal.model.LayoutElement;

public abstract class LayoutBox implements LayoutElement
{
	protected final Group owner;

	protected LayoutBox(Group owner)
	{
		this.owner = owner;
	}

	@Override
	public float getTopSpacing()
	{
		return owner.getTopMargin();
	}

	@Override
	public float getBottomSpacing()
	{
		return owner.getBottomMargin();
	}

	@Override
	public float getLeftSpacing()
	{
		return owner.getLeftMargin();
	}

	@Override
	public float getRightSpacing()
	{
		return owner.getRightMargin();
	}

	protected float getStartOffset()
	{
		return owner.alignStart(getWidth());
	}

	protected float getCenterOffset()
	{
		return owner.alignCenter(getWidth());
	}

	/**
	 * Zero when stacked; otherwise the group's end alignment of the right spacing, minus that
	 * spacing.
	 */
	protected float getGapSpace()
	{
		if (owner.getSettings().isStacked())
			return 0.0f;
		else
		{
			float gapSpace = owner.alignEnd(getRightSpacing());
			gapSpace -= getRightSpacing();
			return gapSpace;
		}
	}
}
