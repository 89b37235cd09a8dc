package com.aspose.email;

final class ResourcesProperty extends VProperty
{
	private ResourcesValue resources;
	
	public ResourcesProperty()
	{
		super("RESOURCES");
		resources = new ResourcesValue();
	}
	
	/**
	 * Raw values are parsed into a ResourcesValue, and getValue rebuilds the text through
	 * toString.
	 */
	public ResourcesProperty(ParameterList parameters, String values)
	{
		super("RESOURCES", parameters);

		{
			String value = values;

			resources = new ResourcesValue(value);
		}
	}
	
	final String getValue()
	{
		return resources.toString();
	}
}
