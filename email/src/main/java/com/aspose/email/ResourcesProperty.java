package com.aspose.email;

final class ResourcesProperty extends CalendarProperty
{
	private String resources;
	
	public ResourcesProperty()
	{
		super("RESOURCES");
		resources = "";
	}
	
	/**
	 * The value is the comma-separated resource list as written; getValue gives it back unchanged.
	 */
	public ResourcesProperty(AddressAttributes parameters, String values)
	{
		super("RESOURCES", parameters);

		{
			String value = values;

			resources = value;
		}
	}
	
	protected String getValue()
	{
		return resources;
	}

	protected void setValue(String value)
	{
		resources = value;
	}
}
