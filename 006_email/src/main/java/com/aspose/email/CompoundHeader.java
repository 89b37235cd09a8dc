/*
 * An item with a name and parameters that also owns a nested list of headers. The typed getters
 * look up a property by its ContentLine key and cast the result, so a stored property of another
 * type raises ClassCastException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;

class CompoundHeader extends ParameterizedItem
{
	private ItemList2 headers;

	public ItemList2 getHeaders()
	{
		return headers;
	}

	public TextPropertyValue getPropertyK()
	{
		return (TextPropertyValue)findProperty(ContentLine.constantK);
	}

	public ValueStringProperty getPropertyL()
	{
		return (ValueStringProperty)findProperty(ContentLine.constantL);
	}

	public DateTimeListValue getPropertyM()
	{
		return (DateTimeListValue)findProperty(ContentLine.constantM);
	}

	public DateTimePropertyValue getPropertyY()
	{
		return (DateTimePropertyValue)findProperty(ContentLine.constantUpperN);
	}

	public PropertyD getPropertyD()
	{
		return (PropertyD)findProperty(ContentLine.constantO);
	}

	public NamedStringProperty getPropertyG()
	{
		return (NamedStringProperty)findProperty(ContentLine.constantP);
	}

	public MailAddressValue getPropertyJ()
	{
		return (MailAddressValue)findProperty(ContentLine.constantQ);
	}

	public StringProperty getPropertyW()
	{
		return (StringProperty)findProperty(ContentLine.constantW);
	}

	public FormatProperty getPropertyA()
	{
		return (FormatProperty)findProperty(ContentLine.constantUpperA);
	}

	public TextValueProperty getPropertyN()
	{
		return (TextValueProperty)findProperty(ContentLine.constantUpperO);
	}

	public ImapStringValue getPropertyB()
	{
		return (ImapStringValue)findProperty(ContentLine.constantY);
	}

	/**
	 * Of the three constructors, only this one seeds the parameters with a DateTimeValue.
	 */
	public CompoundHeader()
	{
		super(ByteArrayUtils.textC);
		headers = new ItemList2();
		getParameters().add(new DateTimeValue());
	}

	public CompoundHeader(ContentLineCollection parameters)
	{
		super(ByteArrayUtils.textC, parameters);
		headers = new ItemList2();
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes to it show in this header.
	 */
	public CompoundHeader(ContentLineCollection parameters, ItemList2 headerList)
	{
		super(ByteArrayUtils.textC, parameters);
		headers = headerList;
	}

	/**
	 * Writes textA, a colon, the name and DEFAULT_TEXT, then the parameters and nested headers,
	 * then the same pattern with textB.
	 */
	@Override
	public String toString()
	{
		MessageBuilder buffer = new MessageBuilder();
		buffer.append(ByteArrayUtils.textA);
		buffer.append(':');
		buffer.append(getName());
		buffer.append(TextEscaper.DEFAULT_TEXT);
		buffer.append(getParameters());
		buffer.append(getHeaders());
		buffer.append(ByteArrayUtils.textB);
		buffer.append(':');
		buffer.append(getName());
		buffer.append(TextEscaper.DEFAULT_TEXT);
		return buffer.toString();
	}
}
