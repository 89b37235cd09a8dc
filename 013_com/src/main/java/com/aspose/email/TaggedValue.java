/*
 * A calendar component named VALUE that carries a list of extension items beside its base content
 * lines; toString emits the begin keyword, a colon and the name, then parameters and extensions,
 * then the matching end keyword line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;

class TaggedValue extends CalendarComponent
{
	private ItemList extensions;

	public ItemList getExtensions()
	{
		return extensions;
	}
	public StringNode getSubElement()
	{
		return (StringNode)getProperty(ContentLine.START);
	}

	public TaggedValue()
	{
		super(VALUE);
		extensions = new ItemList();
	}

	public TaggedValue(ContentLineCollection lines)
	{
		super(VALUE, lines);
		extensions = new ItemList();
	}

	/**
	 * Stores the given list reference itself, so later changes to that list appear in toString
	 * output.
	 */
	public TaggedValue(ItemList extensions)
	{
		super(VALUE);
		this.extensions = extensions;
	}

	public TaggedValue(ContentLineCollection lines, ItemList extensions)
	{
		super(VALUE, lines);
		this.extensions = extensions;
	}

	@Override
	public String toString()
	{
		com.aspose.email.internal.text.TextBuffer sb = new com.aspose.email.internal.text.TextBuffer();
		sb.append(beginKeyword);
		sb.append(':');
		sb.append(getName());
		sb.append(CalendarText.LineBreak);
		sb.append(getParameters());
		sb.append(extensions);
		sb.append(endKeyword);
		sb.append(':');
		sb.append(getName());
		sb.append(CalendarText.LineBreak);

		return sb.toString();
	}
}
