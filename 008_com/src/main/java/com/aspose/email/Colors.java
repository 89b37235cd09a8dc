package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Calendar event colors.
 */
public class Colors
{
	/**
	 * Initializes a new instance of the
	 * {@link Colors}
	 * class.
	 */
	public Colors()
	{
	}

	/**
	 * Initializes a new instance of the
	 * {@link Colors}
	 * class.
	 *
	 *
	 * @param background
	 *            the background color.
	 * @param foreground
	 *            the foreground color.
	 */
	public Colors(String background, String foreground) {
		this.background = background;
		this.foreground = foreground;
	}

	/**
	 * The background color.
	 */
	private String background =  null ;

	public final String getBackground()
	{
		return this.background;
	}

	/**
	 * Sets the background.
	 *
	 *
	 * @param value
	 *            the background color.
	 */
	public final void setBackground(String value)
	{
		this.background = value;
	}

	/**
	 * The foreground color.
	 */
	private String foreground =  null ;

	public final String getForeground()
	{
		return this.foreground;
	}

	/**
	 * Sets the foreground.
	 *
	 *
	 * @param value
	 *            the foreground color.
	 */
	public final void setForeground(String value)
	{
		this.foreground = value;
	}

	/**
	 * Returns a String that represents the current object.
	 *
	 *
	 * @return A String that represents the current object.
	 */
	@Override
	public String toString() {
		return StringHelper.format(StringDecoder.decode(new byte[]{}), getBackground(), getForeground());
	}
}
