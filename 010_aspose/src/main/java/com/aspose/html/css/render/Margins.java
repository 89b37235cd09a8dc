/*
 * Holds the four page margins as Length values, each starting at zero centimetres. Every setter
 * runs a not-null precondition on its argument before storing it, and the constructor fills the
 * fields through those setters.
 */
package com.aspose.html.css.render;

import com.aspose.content.util.Preconditions;

/**
	Margins.
*/
public class Margins
{
	private Length top;
	private Length bottom;
	private Length left;
	private Length right;

	/**
		Creates new {@link Margins} instance.
	*/
	public Margins()
	{
		// Defaults go through the setters rather than the fields, so they pass the same not-null
		// check; each side gets its own Length instance because Length is mutable.
		this.setTop(new Length(0, UnitType.CENTIMETERS));
		this.setBottom(new Length(0, UnitType.CENTIMETERS));
		this.setLeft(new Length(0, UnitType.CENTIMETERS));
		this.setRight(new Length(0, UnitType.CENTIMETERS));
	}

	/**
		Top margin.
	*/
	public Length getTop()
	{
		return top;
	}

	public void setTop(Length value)
	{
		Preconditions.checkNotNull(value, "value");

		top = value;
	}

	/**
		Left margin.
	*/
	public Length getLeft()
	{
		return left;
	}

	public void setLeft(Length value)
	{
		Preconditions.checkNotNull(value, "value");

		left = value;
	}

	/**
		Bottom margin.
	*/
	public Length getBottom()
	{
		return bottom;
	}

	public void setBottom(Length value)
	{
		Preconditions.checkNotNull(value, "value");

		bottom = value;
	}

	/**
		Right margin.
	*/
	public Length getRight()
	{
		return right;
	}

	public void setRight(Length value)
	{
		Preconditions.checkNotNull(value, "value");

		right = value;
	}
}
