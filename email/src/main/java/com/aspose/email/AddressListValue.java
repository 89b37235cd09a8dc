package com.aspose.email;

class AddressListValue extends NamedValue2
{

	private final AddressList2 addressList;

	public AddressList2 getAddressList()
	{
		return this.addressList;
	}

	/**
	 * Initializes a new instance of the NamedPropertyKey class.
	 * 
	 * @param addressList (string)
	 */
	public AddressListValue(String addressList)
	{
		this(new AddressList2(addressList));
	}

	/**
	 * Initializes a new instance of the NamedPropertyKey class.
	 * 
	 * @param addressList Address list.
	 */
	public AddressListValue(AddressList2 addressList)
	{
		super(NAME_TEN);
		this.addressList = addressList;
	}

	@Override
	protected boolean hasSeparator()
	{
		return false;
	}

	@Override
	protected String getValue()
	{
		return getAddressList().toString();
	}

}
