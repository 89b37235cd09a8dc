package com.aspose.email;

class ReferencesHeader extends PropertyBase
{
	private CommaSeparatedList list;

	public CommaSeparatedList getList() {
		return list;
	}

	/**
	 * Initialize an instance of ReferencesHeader
	 */
	public ReferencesHeader()
	{
		super(REFERENCES);
		list = new CommaSeparatedList();
	}

	/**
	 * Initialize an instance of ReferencesHeader
	 * 
	 * @param header
	 *            Header owner
	 * @param value
	 *            References
	 */
	public ReferencesHeader(HeaderOwner header, String value)
	{
		super(REFERENCES, header);
		this.setValue(value);
	}

	/**
	 * Sets the references
	 */
	@Override
	protected void setValue(String value)
	{
		this.list = new CommaSeparatedList(value);
	}

	/**
	 * Gets the references
	 */
	@Override
	protected String getValue()
	{
		return this.getList().toString();
	}
}
