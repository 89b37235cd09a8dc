package com.aspose.email;

/**
 * Represents item category.
 * A category is a descriptive keyword that a user can assign to contacts, journal entries, calendar items, notes, e-mail, and task items.
*/
public class PstItemCategory
{
	private final String name;
	private final int color;
	/**
	 * The name of category.
	*/
	public final String getName()
	{
		return name;
	}

	/**
	 * Color of the category.
	*/
	public final int getColor()
	{
		return color;
	}

	/**
	 * Initializes a new instance of the PstItemCategory class.
	 */
	public PstItemCategory(String name, int color)
	{
		this.name = name;
		this.color = color;
	}

	@Override
	public String toString()
	{
		return getName() + ": " + getColor();
	}
}
