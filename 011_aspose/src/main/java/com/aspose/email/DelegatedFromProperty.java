/*
 * Holds a DELEGATED-FROM name/value pair: the value is unquoted, parsed into a CommaList, and
 * produced again through that list's toString.
 */
package com.aspose.email;

final class DelegatedFromProperty extends NameValuePair
{
	//
	//- Fields
	//
	private CommaList items;

	//
	//- Constructor
	//
	public DelegatedFromProperty(String value)
	{
		this(new CommaList(PackedTypeValue.unquote(value)));
	}

	//
	//- Constructor
	//
	private DelegatedFromProperty(CommaList list)
	{
		super("DELEGATED-FROM");
		this.items = list;
	}

	//
	//- Properties
	//
	@Override
	final String getValue()
	{
		return this.items.toString();
	}
}
