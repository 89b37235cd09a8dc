/*
 * Holds eight independently settable shape properties in private fields, each with a plain getter
 * and setter; no setter validates its value or changes any other field.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.chartxml.Transform2D;

class ShapeAdjustSettings extends ShapeBase
{
	public boolean getVisible()
	{
		return visible;
	}

	public void setVisible(boolean value)
	{
		visible = value;
	}

	public AnimationNode getPosition()
	{
		return position;
	}

	public void setPosition(AnimationNode value)
	{
		position = value;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	public boolean getLocked()
	{
		return locked;
	}

	public void setLocked(boolean value)
	{
		locked = value;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String value)
	{
		label = value;
	}

	public Transform2D getFill()
	{
		return fill;
	}

	public void setFill(Transform2D value)
	{
		fill = value;
	}

	

	private boolean visible;
	private AnimationNode position;
	private String text;
	private String name;
	/**
	 * enabled starts true while visible and locked start false and the object fields start null,
	 * so a new instance is enabled but not visible.
	 */
	private boolean enabled = true;
	private boolean locked;
	private String label;
	private Transform2D fill;

}
