package com.aspose.email;

/**
 * A piece of a parsed template: where it starts in the template text and how many characters it
 * covers.
 */
abstract class TemplateElement
{
	private final int start;
	private final int length;

	protected TemplateElement(int start, int length)
	{
		this.start = start;
		this.length = length;
	}

	public final int getStart()
	{
		return start;
	}

	public final int getLength()
	{
		return length;
	}
}
