/*
 * A property item that stores a string value and a separate boolean flag, both plain fields with
 * no checks.
 */
package com.aspose.email;

class NamedValueItem extends PropertyBase implements FlagHolder
{
	private String value;
	
	public NamedValueItem()
	{
		super(BarcodeSymbol);
	}
	
	public NamedValueItem(ItemOwner owner, String value)
	{
		super(BarcodeSymbol, owner);
		// Goes through the overridable setter, so a subclass override also sees the initial value.
		this.setValue(value);
	}
	
	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}
	
	@Override
	protected String getValue()
	{
		return value;
	}
	
	/**
	 * Starts false and does not change when the value is set.
	 */
	private boolean flag = false;

	@Override
	public boolean getFlag()
	{
		return this.flag;
	}
	
	@Override
	public void setFlag(boolean value)
	{
		this.flag = value;
	}
}
