package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Represents a container for background and foreground colors scheme of categories and events.
 */
public class Colors
{
	private String background;
	private String foreground;

	/**
	 * Initializes a new instance of the Colors class.
	 */
	public Colors()
	{

	}

	/**
	 * Initializes a new instance of the Colors class.
	 * @param background The background color of the category.
	 * @param foreground The foreground color of the category.
	 */
	public Colors(String background, String foreground)
	{
		this.background = background;
		this.foreground = foreground;
	}

	/**
	 * Returns the background color of the category.
	 */
	public final String getBackground()
	{
		return background;
	}
	/**
	 * Sets the background color of the category.
	 */
	public final void setBackground(String value)
	{
		background = value;
	}

	/**
	 * Returns the foreground color of the category.
	 */
	public final String getForeground()
	{
		return foreground;
	}
	/**
	 * Sets the foreground color of the category.
	 */
	public final void setForeground(String value)
	{
		foreground = value;
	}

	/**
	 * A String representation of the value of this object.
	 * @return The string representation of this object.
	 */
	@Override
	public String toString()
	{
		return StringUtils.format(zbfa.a(new byte[] {}), new Object[] {getBackground(), getForeground()});
	}
}
