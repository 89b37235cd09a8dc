/*
 * ADDRESS_LIST header property whose text is held as a CommaSeparatedList: setValue replaces the
 * list by splitting the new text, and getValue rejoins the items with commas. The no-argument
 * constructor starts with an empty list.
 */
package com.aspose.email;

class AddressListProperty extends PropertyBase
{
	public CommaSeparatedList getList()
	{
		return this.list;
	}
    private CommaSeparatedList list;

    public AddressListProperty()
    {
        super(ADDRESS_LIST);

		list = new CommaSeparatedList();
    }

    public AddressListProperty(HeaderCollection2 headers, String value)
    {
        super(ADDRESS_LIST, headers);
        setValue(value);
    }

    @Override
	protected void setValue(String s)
	{
        this.list = new CommaSeparatedList(s);
	}

	@Override
	protected String getValue()
	{
		return this.getList().toString();
	}

}
