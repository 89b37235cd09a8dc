package com.aspose.email;

final class ProductIdProperty extends CalendarProperty implements ValueMarker
{
	private String value;

	/**
	 * The default constructor leaves value null.
	 */
	public ProductIdProperty()
	{
		super("PRODID");
	}

	/** 
	 Initializes a new instance of the ProductIdProperty class with specified product ID.
	 
	 @param value The product ID value.
	*/
	public ProductIdProperty(String value)
	{
		super("PRODID");
		String value_Renamed = value;
		ProductIdProperty self = this;
		// The product ID is stored exactly as given, with no unescaping or trimming.
		self.value = value_Renamed;
	}

	public ProductIdProperty(AddressAttributes parameters, String value)
	{
		super("PRODID", parameters);
		String value_Renamed = value;
		ProductIdProperty self = this;
		self.value = value_Renamed;
	}

	/** 
	 Gets the value.
	 
	 @return The value.
	*/
	protected String getValue()
	{
		return value;
	}

	protected void setValue(String value)
	{
		this.value = value;
	}
}
